/*
 * Shows the second reservation tab: the shared list query sent with TABINDEX 2, without the
 * confirm dialog or add button handling of the other tab.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.adapter.ResourceOrderListAdapter
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderListModel

class ResourceOrderPendingListFragment : ResourceOrderListFragment<String, ResourceOrderListAdapter, ResourceOrderListModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        super.addSubmitParams(params)
        // The base adds nothing, so TABINDEX 2 is the only extra parameter this tab contributes.
        params["TABINDEX"] = 2
    }

}
