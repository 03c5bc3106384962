/*
 * List fragment for re-examining alarm events. It injects its dependencies, tags submitted list
 * requests with a tab index, and turns each row's confirm and ignore buttons into confirmation
 * dialogs. Accepting a dialog reloads the list and then changes the event's status through the
 * inherited changeStatus. Cancelling only dismisses the dialog.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter.SmartManageReExamineListAdapter
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.model.SmartManageListModel

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter

class EventManageReExamineListFragment :
    EventManageListFragment<String, SmartManageReExamineListAdapter, SmartManageListModel>() {

    override fun initInject() {
        // Builds a component whose module wraps this fragment, then injects this fragment's
        // dependencies from it.
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        // The parent's parameters are added first, and TABINDEX 2 is set afterwards, so it
        // overwrites any TABINDEX the parent put in.
        super.addSubmitParams(params)
        params["TABINDEX"] = 2
    }

    override fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The non-null cast makes a null adapter, or a null item at this position, throw before
        // any dialog is shown.
        val item =
            adapter?.getItem(position) as SmartManageListModel
        when (view?.id) {
            R.id.btn_confirm -> MaterialDialog.Builder(
                mContext
            ).title(R.string.kind_frame_string_message)
                .content("确认事件【" + item.alarmid + "】？")
                .positiveText("确认")
                .onPositive { _: MaterialDialog?, _: DialogAction? ->
                    reloadList()
                    // status "3": the event is filed as a case
                    item?.let {
                        // A row without an alarm id still reloads the list but sends no status
                        // change.
                        it.alarmid?.let { alarmId ->
                            changeStatus(alarmId, "3")
                        }
                    }
                }
                .negativeText(R.string.kind_frame_string_cancle)
                .onNegative(DismissCancelListener.instance).show()
            // Same flow as confirm, except that accepting sets status 2 and cancelling uses the
            // ignore dismiss callback.
            R.id.btn_ignore -> MaterialDialog.Builder(
                mContext
            ).title(R.string.kind_frame_string_message)
                .content("确认忽略事件【" + item.alarmid + "】？")
                .positiveText("确认")
                .onPositive { _: MaterialDialog?, _: DialogAction? ->
                    reloadList()
                    // status "2": the event is ignored
                    item?.let {
                        it.alarmid?.let { alarmId ->
                            changeStatus(alarmId, "2")
                        }
                    }
                }
                .negativeText(R.string.kind_frame_string_cancle)
                .onNegative(DismissIgnoreCancelListener.instance).show()
        }
    }

}
