/*
 * Lists the enterprises in one building with "query_buildingenterpriseinformation_list". The
 * request is filtered by the building number taken from the host activity's "number" extra and by
 * the current search word. Unlike the area and building lists, this fragment makes the search view
 * visible. Tapping an enterprise sends the whole parcelable model to
 * InfoCollectionFloorDetailActivity.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.infocollection.adapter.InfoCollectionFloorListAdapter
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionFloorListModel
import com.chad.library.adapter.base.BaseQuickAdapter

class FloorListFragment :
        CommonListPageFragment<String, InfoCollectionFloorListAdapter, InfoCollectionFloorListModel>() {

    override fun getRequestAction(): String {
        return "query_buildingenterpriseinformation_list"
    }

    override fun getHintString(): String? {
        return "企业名称"
    }

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun initEvents() {
        super.initEvents()
        // This runs after super.initEvents, so it overrides any visibility the base class set for
        // the search view.
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        val intent = activity?.intent
        params["LYXH"] = intent?.getStringExtra("number")
        // The search term is sent as NAME on every load, so changing the search word refilters by
        // enterprise name.
        params["NAME"] = mSearchWord
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as InfoCollectionFloorListModel?
        item?.let {
            val intent = Intent(mContext, InfoCollectionFloorDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("data", it)
            // The detail path sends action 4. The toolbar button in
            // InfoCollectionFloorListActivity sends action 0 to the form screen.
            bundle.putInt("action", 4)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
