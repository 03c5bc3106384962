/*
 * Shows the completed repair requests. It only injects its dependencies and sets TABINDEX to 2.
 * The base class handles the list query and taps on a row.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.adapter.PropertyRepairFinishListAdapter
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairListModel

/**
 * 已完成业务
 */
class PropertyRepairFinishListFragment : PropertyRepairListFragment<String?, PropertyRepairFinishListAdapter, PropertyRepairListModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        // The value 2 selects the completed tab. The arranged tab uses 1.
        params["TABINDEX"] = 2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
