/*
 * Shows a searchable, paged list of areas fetched with the "lyzlqy_query" action; the base list
 * class runs the request, and this subclass supplies the action, the hint, the injection and no
 * extra parameters. Tapping an area opens InfoCollectionListActivity, passing the area's CNO as
 * "id" and CVALUE as "data". That activity reads both extras with !!, so it uses "data" as its
 * title and "id" as the area id.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.infocollection.adapter.AreaListAdapter
import cn.com.calvera.jayfai.module.infocollection.model.AreaListModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 楼宇信息采集 - 片区列表
 */
class AreaListFragment : CommonListPageFragment<String, AreaListAdapter, AreaListModel>() {

    override fun getRequestAction(): String {
        return "lyzlqy_query"
    }

    override fun getHintString(): String? {
        return "请输入标题搜索"
    }

    override fun initInject() {
        // Runs before the base initViews, so the presenter is ready before any request.
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast as nullable, so a position with no item does nothing instead of
        // throwing.
        val item = adapter.getItem(position) as AreaListModel?
        item?.let {
            val intent = Intent(mContext, InfoCollectionListActivity::class.java)
            // busikey comes from the base fragment and is forwarded unchanged to every screen
            // further down.
            intent.putExtra("busikey", busikey)
            intent.putExtra("id", it.CNO)
            intent.putExtra("data", it.CVALUE)
            startActivity(intent)
        }
    }

    // No extra request parameters for the area list
    override fun loadData(params: MutableMap<String, Any?>) {
    }
}
