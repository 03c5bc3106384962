/*
 * Plugs a list page with String items into CommonListPageFragment by supplying its injection step
 * and the request action "hqzcsb_query". Loading, item clicks and view teardown add nothing beyond
 * the base class.
 */
package cn.com.calvera.jayfai.module.personal

import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.personal.adapter.QiyeApplyRecordAdapter
import cn.com.calvera.jayfai.module.personal.model.QiyeApplyRecordModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The type arguments fix the item type to String, the adapter to QiyeApplyRecordAdapter and the
 * model to QiyeApplyRecordModel.
 */
class QiyeApplyRecordFragment: CommonListPageFragment<String, QiyeApplyRecordAdapter, QiyeApplyRecordModel>(){

    /**
     * Injection must complete before injected members are used.
     */
    override fun initInject() {
        // Builds a new component on each call and passes this fragment into JavaModule before
        // injecting into it.
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun getRequestAction(): String {
        return "hqzcsb_query"
    }

    override fun loadData(params: MutableMap<String, Any?>) {

    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
