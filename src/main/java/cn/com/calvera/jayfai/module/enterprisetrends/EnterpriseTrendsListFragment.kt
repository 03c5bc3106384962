/*
 * Configures one list page of enterprise-circle items for the busikey it was created with. It
 * chooses the request action, and loadData writes the search title and a type key into the request
 * parameters. Its dependencies are injected through AppComponentImpl, and its rows are shown by
 * EnterpriseTrendsListAdapter.
 */
package cn.com.calvera.jayfai.module.enterprisetrends

import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.enterprisetrends.adapter.EnterpriseTrendsListAdapter
import cn.com.calvera.jayfai.module.enterprisetrends.model.EnterpriseTrendsListModel
import com.chad.library.adapter.base.BaseQuickAdapter

class EnterpriseTrendsListFragment : CommonListPageFragment<String, EnterpriseTrendsListAdapter, EnterpriseTrendsListModel>() {
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    /**
     * Only "personal_dynamic" uses query_enterprise_circle_list. Every other key, including any
     * unlisted one, gets the "_no" action.
     */
    override fun getRequestAction(): String = if (busikey == "personal_dynamic")"query_enterprise_circle_list" else "query_enterprise_circle_list_no"

    /**
     * Fills the caller's map in place and returns nothing, so TITLE and TYPE_KEY reach the request
     * through params.
     */
    override fun loadData(params: MutableMap<String, Any?>) {
        params["TITLE"] = mSearchWord
        // Both dynamic keys share "dynamic". "enterprice_shop", "third_services" and any other key
        // send an empty TYPE_KEY.
        val type = when (busikey) {
            "enterprice_dynamic" -> "dynamic"
            "personal_dynamic" -> "dynamic"
            "government_services" -> "service"
            "Resource_space_station" -> "shop"
            else -> ""
        }
        params["TYPE_KEY"] = type
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicking a list item opens nothing.
    }

    override fun getHintString(): String? = "请输入标题搜索"
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
