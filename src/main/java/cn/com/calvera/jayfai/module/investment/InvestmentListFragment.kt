/*
 * Shows a searchable investment list page by filling in the hooks of the shared list-page base
 * class: the layout, the request action name, dependency injection and the request parameters.
 * Each load sends the current search word together with the "id" extra taken from the launching
 * activity's intent.
 */
package cn.com.calvera.jayfai.module.investment

import android.view.View
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.investment.adapter.InvestmentListAdapter
import cn.com.calvera.jayfai.module.investment.model.InvestmentListModel
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Description
 *  投资
 */

class InvestmentListFragment :
    CommonListPageFragment<String, InvestmentListAdapter, InvestmentListModel>() {
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_common_list_page
    }

    override fun getRequestAction(): String {
        return "query_merchants_info_list_no"
    }

    override fun initInject() {
        // Builds a component around a JavaModule bound to this fragment and injects this
        // fragment's fields.
        AppComponentImpl.newBuilder().javaModule(JavaModule(this))
            .build().inject(this)

    }

    override fun initEvents() {
        super.initEvents()
        // The search view comes from the base class and is nullable, so the safe call leaves it
        // untouched when it was not bound.
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        params.put("KEY", mSearchWord)
        // This is null when the fragment is detached or the intent has no "id" extra, and "LYQYID"
        // is still put with a null value.
        val parameid = activity?.intent?.getStringExtra("id")
        params.put("LYQYID", parameid)
    }

    override fun getHintString(): String? {
        return "楼宇名称/楼层/户室号/建筑面积"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
