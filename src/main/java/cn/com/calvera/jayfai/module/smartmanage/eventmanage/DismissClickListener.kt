/*
 * Stateless shared button callback that only dismisses its dialog; the misreport dialog uses it
 * for cancel.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object DismissClickListener : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
