/*
 * Fragment counterpart of the activity base. It holds a loading dialog made by createLoadingDialog
 * and maps failures the same way, with handleError as the fallback that subclasses can override.
 * Here operateFail dismisses this class's own dialog through hideLoadingDialog, and no event bus
 * subscriber is declared.
 */
package cn.com.calvera.jayfai.base

import cn.com.calvera.android.kindframe.core.base.BasePresenter
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaFragment
import cn.com.calvera.android.kindframe.java.d.KindConstants
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.dialog.DialogHelper
import cn.com.calvera.android.kindframe.widget.KindLoadingDialog
import cn.com.calvera.android.kindframe.widget.KindToolBar
import cn.com.calvera.jayfai.module.common.CommonUtils
import com.blankj.utilcode.util.ToastUtils
import java.util.HashMap

abstract class JayfAiBaseFragment<P : BasePresenter<*, *>> : BaseJavaFragment<P>(), ViewContract.BaseJavaView {

    /**
     * Stays null until createLoadingDialog runs, so showLoadingDialog and hideLoadingDialog do
     * nothing before then.
     */
    private var progressDialog: KindLoadingDialog? = null

    override fun hideLoadingDialog() {
        progressDialog?.dismiss()
    }

    override fun createLoadingDialog() {
        progressDialog = DialogHelper.createKindLoadingDialog(mContext)
    }

    override fun showLoadingDialog() {
        progressDialog?.show()
    }

    override fun operateFail(code: Int, message: String?) {
        hideLoadingDialog()
        when (code) {
            // The session expired, kicked and invalid codes go to login. Every other code reaches
            // handleError, which toasts the message.
            KindConstants.Codes.CODE_SESSION_EXPIRED, KindConstants.Codes.CODE_SESSION_KICKED, KindConstants.Codes.CODE_SESSION_INVALID -> {
                CommonUtils.startLoginWithToast(mContext)
            }
            else -> {
                handleError(code, message)
            }
        }
    }

    override fun handleError(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }

    /**
     * setup the toolbar
     */
    override fun getToolBar(): KindToolBar {
        // Uses the same shadow and background colors as the activity toolbar.
        return super.getToolBar().setShadowColor("#ffffff").setBackgroundColorCustom("#cf0001")
    }

    override fun success(success: String?, code: Int, result: HashMap<Any, Any>?) {
    }
}
