/*
 * Shows a searchable, paged list of browsing-history records on top of CommonListPageFragment: the
 * base class sends the action from getRequestAction with parameters filled by loadData, and a
 * tapped row opens that record's information detail page in TbsBrowserActivity. The search view is
 * shown in initEvents so its text can become the TITLE filter.
 */
package cn.com.calvera.jayfai.module.browserrecord

import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.browserrecord.adapter.BrowserRecordListAdapter
import cn.com.calvera.jayfai.module.browserrecord.model.BrowserRecordModel
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class BrowserRecordFragment : CommonListPageFragment<String,BrowserRecordListAdapter, BrowserRecordModel>() {

    /**
     * Builds a fresh component around a JavaModule for this fragment and injects its fields.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initEvents() {
        super.initEvents()
        // The safe call skips this when the base class has no search view.
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun getRequestAction(): String {
        return "query_browser_record_list"
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        // Sends the raw search text, so an empty box gives "" and a missing field gives null.
        params["TITLE"] =mEdtKey?.text?.toString()
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = adapter.getItem(position) as BrowserRecordModel
        // With a base URL B and BR_INFO_ID 42, this yields B +
        // "do?action=query_information_detail&CREATE_ID=42".
        val url: String = KindConfig.getBaseUrl() + "do?action=" +"query_information_detail"+ "&CREATE_ID=" + record.BR_INFO_ID
        TbsBrowserActivity.start(mContext, url, false, resources.getColor(R.color.kind_frame_color_main), record.BR_INFO_ID)
    }

    override fun getHintString(): String? {
        return "请输入标题搜索"
    }

}
