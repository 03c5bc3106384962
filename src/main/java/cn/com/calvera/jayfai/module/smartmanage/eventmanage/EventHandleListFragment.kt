/*
 * Third event tab, for handling. It reuses the shared event query and its status change, and tags
 * each list request with TABINDEX 3. That is the same index EventManageListActivity gives it.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter.SmartManageManageListAdapter
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.model.SmartManageListModel

class EventHandleListFragment : EventManageListFragment<String, SmartManageManageListAdapter, SmartManageListModel>() {
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        super.addSubmitParams(params)
        // This is put in after super, so the request carries both KEY and TABINDEX.
        params["TABINDEX"] = 3
    }
}
