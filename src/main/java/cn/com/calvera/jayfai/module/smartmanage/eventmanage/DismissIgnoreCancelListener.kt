/*
 * Dialog button callback whose one action is dismissing the dialog; its shared instance is the
 * negative handler of the ignore prompt.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class DismissIgnoreCancelListener : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissIgnoreCancelListener()
    }
}
