/*
 * Welcome screen that offers login, registration or a visitor visit, and closes itself when a
 * login succeeds. Its setup hooks override the base activity. initInject builds the dependency
 * component, initExtraData reads the key_out extra, and initViews configures the toolbar and
 * passes a null user to the application. initData requests a verify code behind a loading dialog,
 * which restfulSuccess hides. The key_out value is forwarded to login and decides what a visitor
 * visit does. The EventBus subscription, switched on by isRegistEventBus, watches for login
 * success.
 */
package cn.com.calvera.jayfai.module.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import butterknife.OnClick
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.home.HomeActivity
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WelcomeActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    /**
     * {@inheritDoc}
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_welcome
    }



    override fun isRegistEventBus(): Boolean{
        return true
    }


    private var firstTime: Long = 0

    /**
     * Holds the key_out extra. It is 0 when the extra is absent, and 3 makes a visitor visit just
     * close this screen.
     */
    private var outAction: Int = 0


    override fun getAction(): String {
        return ""
    }

    /**
     * {@inheritDoc}
     */

    override fun initData() {
        getVerifyCode()
    }

    private fun getVerifyCode() {
        showLoadingDialog()
        // The request is tagged with code 101. On success, restfulSuccess hides the loading dialog
        // shown above.
        presenter?.submit(
            paramsBuilder()
                .action("getVerifyCode")
                .build(), 101)


    }


    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun initViews() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)


        setupToolBar().build()
        BaseJavaApplication.getInstance().saveUser(null)
    }

    /**
     * {@inheritDoc}
     */
    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        // The intent is asserted non-null, so a null intent throws here. A missing key_out extra
        // yields 0.
        this.outAction = intent!!.getIntExtra("key_out", 0)
    }

    @OnClick(R.id.tv_login, R.id.tv_regist, R.id.tv_visitor_visit)
    fun onClick(view: View) {
        when (view.id) {

            R.id.tv_login -> {
                val intent = Intent(context, LoginActivity::class.java)
                // Forwards the same key_out value to the login screen.
                intent.putExtra("key_out", this.outAction)
                ActivityUtils.startActivity(intent)
            }
            R.id.tv_regist -> ActivityUtils.startActivity(RegistActivity::class.java)
            R.id.tv_visitor_visit -> {
                // With key_out 3, a visitor visit finishes this screen and returns to the one
                // below it. Any other value, including the default 0, opens the home screen.
                when (outAction) {

                    3 -> finish()

                    else -> ActivityUtils.startActivity(HomeActivity::class.java)
                }
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        Log.d(simpleName, "HomeActivity:onMoonEvent: $messageEvent")
        when (messageEvent.code) {
            // The subscription runs on the main thread. A login-success event finishes this screen
            // so it does not stay under the screen opened after login, and all other codes are
            // ignored.
            MessageEvent.Code.LOGIN_SUCCESS -> finish()
            else -> {
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    override fun restfulSuccess(message: String?, code: Int) {

        hideLoading()
    }

    companion object {

        private val DELAY_MS = 2000
    }
}
