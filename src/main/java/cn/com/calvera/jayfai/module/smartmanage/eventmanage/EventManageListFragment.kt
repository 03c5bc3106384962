/*
 * Shared base for the event tabs. Lists use query_event_manage_list, searched by KEY. changeStatus
 * submits change_event_manage with ALARMID and FLAG under CHANGE_STATUS_CODE. restfulOtherData
 * picks out that reply by its code, hides the loading dialog the caller showed, reports success
 * and reloads the list.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import android.view.View
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

open abstract class EventManageListFragment<P,A : BaseQuickAdapter<*, *>,B> : CommonListPageFragment<P,A, B>() {

    /**
     * Left empty on purpose, so tapping a row does nothing. Actions come only from child views in
     * subclasses.
     */
    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Callers show the loading dialog before this call. Only the CHANGE_STATUS_CODE reply hides it
     * again.
     */
    fun changeStatus(createId: String, type: String) {
        val params: MutableMap<String,Any> = HashMap()
        params["ALARMID"] = createId
        params["FLAG"] = type
        presenter?.submit(paramsBuilder().action("change_event_manage").params(params).build(), CHANGE_STATUS_CODE)
    }

    /**
     * super runs first, so the base class still handles its own replies before this one is
     * checked.
     */
    override fun restfulOtherData(json: String?, requestCode: Int) {
        super.restfulOtherData(json, requestCode)
        if (requestCode == CHANGE_STATUS_CODE) {
            hideLoadingDialog()
            ToastUtils.showShort("状态变更成功")
            reloadList()
        }
    }

    override fun getAction() = "query_event_manage_list"

    override fun getHintString(): String? = "请输入业务名称搜索"

    /**
     * Sends the search word as KEY; each subclass puts TABINDEX in after calling super.
     */
    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        params["KEY"] = mSearchWord
    }

    companion object {
        const val CHANGE_STATUS_CODE = 201
    }
}
