/*
 * Forwards any button press on its MaterialDialog to the detail activity's confirmComplete,
 * whichever dialog or button fired it.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ConfirmClickListener(val activity: PropertyRepairDetailActivity) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        activity.confirmComplete()
    }
}
