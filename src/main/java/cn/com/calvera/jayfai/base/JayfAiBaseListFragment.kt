/*
 * List-page base that adds this app's failure handling to BaseListPageActivity. operateFail hides
 * the loading dialog, sends the three session codes to login, and toasts any other message through
 * handleError, which subclasses can override. Subclasses must supply loadData, and the success
 * callback is ignored by default.
 */
package cn.com.calvera.jayfai.base

import cn.com.calvera.android.kindframe.core.base.BasePresenter
import cn.com.calvera.android.kindframe.java.common.page.BaseListPageActivity
import cn.com.calvera.android.kindframe.java.d.KindConstants
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.module.common.CommonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.HashMap

abstract class JayfAiBaseListFragment<P : BasePresenter<*, *>, A : BaseQuickAdapter<*, *>, M> : BaseListPageActivity<P, A, M>(), ViewContract.BaseJavaView {

    override fun operateFail(code: Int, message: String?) {
        // The dialog is hidden before routing, so the loader never stays up after a failure,
        // whether the user is sent to login or shown a toast.
        hideLoadingDialog()
        when (code) {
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

    override fun success(success: String?, code: Int, result: HashMap<Any, Any>?) {
    }

    /**
     * 用于填充加载数据
     * @param params 加载数据的条件参数
     */
    abstract fun loadData(params: Map<String, Any>)
}
