/*
 * Takes message text from one edit field, rejects it when it is empty, and submits it through the
 * injected JavaPresenter as a single MB_CONTENT parameter. initView must run the Dagger injection
 * before any click can reach submitMessage, because submitMessage calls the presenter. ButterKnife
 * fills mEdtContent and routes the submit button to onClick. When restfulSuccess is called, the
 * screen hides its loading state, shows a toast and closes itself a second later.
 */
package cn.com.calvera.jayfai.module.messageboard

import android.os.Handler
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import com.blankj.utilcode.util.ToastUtils

class MessageBoardFormActivity : JayfAiBaseActivity<JavaPresenter>(), ViewContract.RestfulView {


    @BindView(R.id.edt_content)
    @JvmField
    var mEdtContent: EditText? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_message_board
    }

    override fun initView() {
        // Injecting here gives presenter its value before any user action can call submitMessage.
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun requestData() {

    }

    override fun initData() {
        setupToolBar().setTitle("政府留言板")


    }

    private fun submitMessage() {
        showLoadingDialog()
        // The request body holds one key, MB_CONTENT, set to the field's current text.
        val map = HashMap<String, Any>()
        map["MB_CONTENT"] = mEdtContent?.text.toString()

        presenter?.submit(paramsBuilder()
            .params(map)
            .build())
    }


    @OnClick(R.id.btn_submit)
    fun onClick(view: View) {
        if (view.id == R.id.btn_submit) {
            // The check runs before the loading dialog is shown, so empty input only produces a
            // toast and sends no request.
            if (BrowserMenus.isEmpty(mEdtContent?.text.toString())) {
                ToastUtils.showShort("请输入留言内容")
                return
            }

            submitMessage()
        }

    }


    override fun getAction(): String {
        return "save_messageboard"
    }


    override fun restfulSuccess(message: String?, id: Int) {
        hideLoading()
        ToastUtils.showShort("留言成功")
        // Close the form shortly after the success toast
        Handler().postDelayed({ finish() }, 1000)

    }
}
