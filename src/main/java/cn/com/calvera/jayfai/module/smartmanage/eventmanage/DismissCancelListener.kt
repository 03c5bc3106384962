/*
 * Button callback that only dismisses the dialog it is attached to; one shared instance can serve
 * every dialog that uses it.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class DismissCancelListener : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissCancelListener()
    }
}
