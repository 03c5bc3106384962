/*
 * Shows a searchable, paged list of collected items through the same CommonListPageFragment flow
 * as the browse-history list, filtering by the TITLE typed in the search view. Tapping a row first
 * submits an add-record request carrying the item's id and title. It then opens the item's
 * information detail page in TbsBrowserActivity.
 */
package cn.com.calvera.jayfai.module.collection

import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.benefitenterprise.BenefitenterpriseListFragment
import cn.com.calvera.jayfai.module.collection.adapter.CollectionListAdapter
import cn.com.calvera.jayfai.module.collection.model.CollectionModel
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class CollectionFragment: CommonListPageFragment<String,CollectionListAdapter, CollectionModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initEvents() {
        super.initEvents()
        // The safe call leaves nothing to do when the search view is absent.
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun getRequestAction(): String {
        return "query_collection_list"
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        // A blank box sends "" as TITLE and a missing field sends null.
        params["TITLE"] =mEdtKey?.text?.toString()
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as CollectionModel
        // The request is submitted before the detail page starts, and its result is not checked
        // here, so the page opens either way.
        saveBrowserRecord(model.CL_INFO_ID,model.CL_INFO_TITLE)
        // For CL_INFO_ID 7 and base URL B the result is B +
        // "do?action=query_information_detail&CREATE_ID=7".
        val url: String = KindConfig.getBaseUrl() + "do?action=query_information_detail" + "&CREATE_ID=" + model.CL_INFO_ID
        TbsBrowserActivity.start(mContext, url, false, resources.getColor(R.color.kind_frame_color_main), model.CL_INFO_ID)

    }

    /**
     * Sends the id and title through the presenter, tagged with the request code defined on
     * BenefitenterpriseListFragment, and returns without waiting.
     */
    private fun saveBrowserRecord( BR_INFO_ID: String, TITLE: String) {
        val params = HashMap<String, Any>(1)
        params["BR_INFO_ID"] = BR_INFO_ID
        params["TITLE"] = TITLE
        // The action name is sent exactly as spelled.
        presenter?.submit(paramsBuilder().action("add_broswer_record").params(params).build(), BenefitenterpriseListFragment.BROWSE_RECORD_REQUEST_CODE)
    }

    override fun getHintString(): String? {
        return "请输入标题搜索"
    }

}
