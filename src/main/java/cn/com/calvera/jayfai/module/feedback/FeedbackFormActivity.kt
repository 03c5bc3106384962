/*
 * Lets the user type feedback text and send it through the injected RestfulPresenter. Pressing
 * submit checks that the text is not empty, shows a loading dialog and submits the text under
 * FB_CONTENT. The success callback hides the loading state, shows a toast and closes the screen
 * one second later. initInject must fill the presenter before any submit, because submitData calls
 * it with ?. and sends nothing while it is null.
 */
package cn.com.calvera.jayfai.module.feedback

import android.os.Handler
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import com.blankj.utilcode.util.ToastUtils

/**
 * 意见反馈
 */
class FeedbackFormActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.edt_content)
    @JvmField
    var mEdtContent: EditText? = null

    override fun attachLayoutRes() = R.layout.activity_feedback

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("意见反馈")

    }

    override fun initData() {

    }

    override fun getAction(): String {
        // Supplies the action name to the base class; submitData sets no action of its own in the
        // builder.
        return "save_feedback"
    }

    override fun restfulSuccess(data: String?, position: Int) {
        hideLoading()
        ToastUtils.showShort("反馈成功")
        // The one-second delay keeps the screen open long enough for the success toast to be seen
        // before finish runs.
        Handler().postDelayed({
            finish()
        }, 1000)

    }

    @OnClick(R.id.btn_submit)
    fun onClick(view: View) {
        if (view.id == R.id.btn_submit) {
            // Stops empty feedback with a toast, so no loading dialog is shown and no request is
            // made.
            if (BrowserMenus.isEmpty(mEdtContent?.text.toString())) {
                ToastUtils.showShort("请输入反馈内容")
                return
            }

            submitData()
        }
    }

    private fun submitData() {
        showLoadingDialog()
        val params = hashMapOf<String, Any?>()
        // The content is read a second time here, so it is whatever the field holds when submit is
        // pressed.
        params["FB_CONTENT"] = mEdtContent?.text.toString()
        presenter?.submit(
            this
                .paramsBuilder()
                .params(params)
                .build()
        )
    }
}
