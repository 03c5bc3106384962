/*
 * First event tab, for review. Each list request carries TABINDEX 1. Two row buttons each open a
 * confirmation dialog that shows the event's alarmid. Accepting the dialog shows a loading dialog
 * and calls changeStatus with a flag that depends on the button. The base fragment hides the
 * loading dialog and reloads the list when the reply comes back.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter.SmartManageExamineListAdapter
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.model.SmartManageListModel
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter

class EventManageExamineListFragment : EventManageListFragment<String, SmartManageExamineListAdapter, SmartManageListModel>() {
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        super.addSubmitParams(params)
        params["TABINDEX"] = 1
    }

    /**
     * Only child-view taps are handled here. The base class ignores taps on the row itself.
     */
    override fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val element = adapter?.getItem(position) as SmartManageListModel
        // The tapped view's id picks the dialog. Any other child view id does nothing.
        when (view?.id) {
            R.id.btn_misreport -> {
                // The request is sent only from onPositive, so closing or cancelling the dialog
                // never changes the event.
                MaterialDialog.Builder(mContext)
                        .title(R.string.kind_frame_string_message)
                        .content("确认事件【" + element?.alarmid + "】误报？")
                        .positiveText("确认")
                        .onPositive { dialog, which ->
                            val createId = element?.alarmid
                            if (createId != null) {
                                // A null alarmid sends no request, so it shows no loading dialog
                                // that only the reply would hide.
                                showLoadingDialog()
                                // The misreport button sends FLAG "1". The reply comes back under
                                // CHANGE_STATUS_CODE.
                                changeStatus(createId, "1")
                            }
                        }
                        .negativeText(R.string.kind_frame_string_cancle)
                        .onNegative(DismissClickListener)
                        .show()
            }
            // This branch works like the misreport one but sends FLAG "4" and uses the other
            // dismiss callback for cancel.
            R.id.btn_confirm -> {
                MaterialDialog.Builder(mContext)
                        .title(R.string.kind_frame_string_message)
                        .content("确认事件【" + element?.alarmid + "】？")
                        .positiveText("确认")
                        .onPositive { dialog, which ->
                            val createId = element?.alarmid
                            if (createId != null) {
                                showLoadingDialog()
                                changeStatus(createId, "4")
                            }
                        }
                        .negativeText(R.string.kind_frame_string_cancle)
                        .onNegative(CancelClickListener)
                        .show()
            }
        }
    }

}
