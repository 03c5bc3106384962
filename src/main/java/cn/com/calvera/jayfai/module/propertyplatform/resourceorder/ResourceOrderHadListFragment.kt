/*
 * Shows the first reservation tab, queried with TABINDEX 1, and lets a user confirm a reservation
 * as complete. The row's confirm button opens a dialog. A positive answer calls confirmComplete,
 * which submits check_reserve_resource under REQUEST_CHECK_RESERVE. The reply reaches
 * restfulOtherData with that code as position, which closes the loading dialog and posts the
 * completion event. The add button opens the reservation form only for users whose opType is 3.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import android.view.View
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.adapter.ResourceOrderDisFinishListAdapter
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderListModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class ResourceOrderHadListFragment : ResourceOrderListFragment<String, ResourceOrderDisFinishListAdapter, ResourceOrderListModel>() {
    companion object {
        // Request code for confirming a reservation
        const val REQUEST_CHECK_RESERVE = 110
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        super.initViews()
        val application = BaseJavaApplication.getInstance()
        val user = application.loginUser
        // The floating add button is shown and wired only when the logged-in user's opType equals
        // 3. Every other value hides it, so the form cannot be opened from this tab.
        if (user.getOpType() == 3) {
            mFabAdd?.show()
            mFabAdd?.setOnClickListener(OpenFormClickListener)
        } else {
            mFabAdd?.hide()
        }
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        super.addSubmitParams(params)
        // This runs after super, whose override is empty, so this layer sends only TABINDEX 1. The
        // pending tab sends 2 to the same query action.
        params["TABINDEX"] = 1
    }

    override fun restfulOtherData(data: String?, position: Int) {
        super.restfulOtherData(data, position)
        // Only the confirmation response is handled here. It closes the loading dialog that
        // confirmComplete opened and hands a HandleCompleted MessageEvent to the event bus.
        if (position == REQUEST_CHECK_RESERVE) {
            hideLoadingDialog()
            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted, ""))
        }
    }

    override fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read before the dialog opens, so the positive callback confirms the row that
        // was tapped.
        var item = adapter?.getItem(position) as ResourceOrderListModel
        when (view?.id) {
            // Only the confirm button is handled, and clicks on other child views do nothing.
            R.id.btn_confirm -> {
                MaterialDialog.Builder(mContext)
                    .title(R.string.kind_frame_string_message)
                    .content("您确定预约完成并通知企业？")
                    .positiveText(R.string.kind_frame_string_confirm)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            confirmComplete(item)
                        }

                    })
                    .negativeText(R.string.kind_frame_string_cancle)
                    .autoDismiss(true)
                    .show()
            }
        }
    }

    /**
     * This listener is a stateless singleton, so one instance serves every initViews call.
     */
    private object OpenFormClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ActivityUtils.startActivity(ResourceOrderFormActivity::class.java)
        }
    }

    /**
     * Sends the row's CREATE_ID and CREATE_USER_ID. The loading dialog shown here stays up until
     * restfulOtherData receives the REQUEST_CHECK_RESERVE reply.
     */
    fun confirmComplete(item: ResourceOrderListModel) {
        showLoadingDialog()
        val params = HashMap<String, Any?>()
        params["CREATE_ID"] = item.CREATE_ID
        params["CREATE_USER_ID"] = item.CREATE_USER_ID
        presenter?.submit(paramsBuilder()
            .action("check_reserve_resource")
            .params(params)
            .build(), REQUEST_CHECK_RESERVE)
    }

}
