/*
 * Base activity for presenter-backed screens. It owns a loading dialog created on demand, turns
 * failed requests into either a login redirect or a toast, and reruns initActivity when a
 * login-success event arrives. operateFail is the shared failure entry point: it calls hideLoading
 * first, then routes by code either to CommonUtils.startLoginWithToast or to restfulFailInSelf,
 * which subclasses can override.
 */
package cn.com.calvera.jayfai.base

import cn.com.calvera.android.kindframe.core.base.BasePresenter
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaActivity
import cn.com.calvera.android.kindframe.java.d.KindConstants
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.dialog.DialogHelper
import cn.com.calvera.android.kindframe.widget.KindLoadingDialog
import cn.com.calvera.android.kindframe.widget.KindToolBar
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonUtils
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

abstract class JayfAiBaseActivity<P : BasePresenter<*, *>> : BaseJavaActivity<P>(), ViewContract.BaseJavaView {

    /**
     * Null until initProgressDialog runs, so showing or hiding before then does nothing.
     */
    private var progressDialog: KindLoadingDialog? = null

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun initProgressDialog() {
        progressDialog = DialogHelper.createKindLoadingDialog(mContext)
    }

    override fun showProgressDialog() {
        progressDialog?.show()
    }

    override fun operateFail(code: Int, message: String?) {
        hideLoading()
        when (code) {
            // All three session codes send the user to login instead of showing the server
            // message.
            KindConstants.Codes.CODE_SESSION_EXPIRED, KindConstants.Codes.CODE_SESSION_KICKED, KindConstants.Codes.CODE_SESSION_INVALID -> {
                CommonUtils.startLoginWithToast(mContext)
            }
            else -> {
                restfulFailInSelf(code, message)
            }
        }
    }

    override fun restfulFailInSelf(code: Int, message: String?) {
        // The default failure handling only toasts the message; override it to react to specific
        // codes.
        ToastUtils.showShort(message)
    }

    /**
     * MAIN thread delivery is used because initActivity may touch views. Only LOGIN_SUCCESS
     * triggers it, and not on a screen that is closing (the welcome screen closes on it, and would
     * otherwise clear the user that just signed in).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginResult(messageEvent: MessageEvent) {
        if (messageEvent.code == MessageEvent.Code.LOGIN_SUCCESS && !isFinishing) {
            initActivity()
        }
    }

    override fun getStatusBarTintColor(): Int {
        return R.color.kind_frame_color_main
    }

    /**
     * Empty default, so success callbacks are ignored unless a subclass overrides this.
     */
    override fun success(success: String?, code: Int, result: HashMap<Any, Any>?) {

    }

    /**
     * setup the toolbar
     */
    override fun getToolBar(): KindToolBar {
        return super.getToolBar().setShadowColor("#ffffff").setBackgroundColorCustom("#cf0001")
    }

    /**
     * Turns on event bus registration for every subclass, which loginResult needs in order to
     * receive events.
     */
    override fun isRegistEventBus(): Boolean {
        return true
    }
}
