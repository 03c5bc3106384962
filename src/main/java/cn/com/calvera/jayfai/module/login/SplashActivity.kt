/*
 * Shows a full-screen launch screen that checks the device before opening the welcome screen.
 * onCreate sets up the window and the app state, then clears stored cookies, runs the emulator and
 * root checks and writes a preference. If the device is an emulator or rooted, a dialog that
 * cannot be cancelled asks the user to exit or continue. Otherwise the welcome screen opens after
 * a delay. Every path that continues goes through gotoNext.
 */
package cn.com.calvera.jayfai.module.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import cn.com.calvera.android.kindframe.config.activity.AppState
import cn.com.calvera.android.kindframe.config.activity.TaskExecutor
import cn.com.calvera.android.kindframe.core.base.BaseApplication
import cn.com.calvera.android.kindframe.file.PreferenceUtil
import cn.com.calvera.jayfai.R
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.lahm.library.EasyProtectorLib
import ext.activity.hook.ActivityHook

@Route(path = "/act/splash")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features are requested before super.onCreate so they are in place before any
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        AppState.getInstance().setState(AppState.STATE_CLOSED)
        super.onCreate(savedInstanceState)
        // This flag means the launch only brought an existing task to the front, so this extra
        // splash finishes without running the checks or opening another screen.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        initStatus()
        ButterKnife.bind(this)
        initViews()
        initData()
        ActivityHook.attach(this)
    }


    //清理cookies
    private fun clearCookie() {
        val persistor = SharedPrefsCookiePersistor(BaseApplication.getInstance())
        PersistentCookieJar(SetCookieCache(), persistor).clear()
    }

    private fun initData() {
        //设置一次默认baseUrl
        PreferenceUtil.put(this, "developmodel_baseurl", "")
    }

    private fun initViews() {
        clearCookie()
        //判断设备是否是模拟器或者root

        judgeRootSimulatorEnviroment()

    }

    /**
     * 判断设备是否是模拟器或者root
     */
    private fun judgeRootSimulatorEnviroment() {

        // The emulator check runs first, so a rooted emulator gets only the emulator message.
        if (EasyProtectorLib.checkIsRunningInEmulator(this, EmulatorListener)) {
            showWarming("当前设备处于模拟器环境下，存在安全隐患，请注意保护帐号安全！")
        } else if (EasyProtectorLib.checkIsRoot()) {
            showWarming("当前设备处于Root环境下，存在安全隐患，请注意保护帐号安全！")
        } else {
            normalUse()
        }

    }


    /**
     * Root环境/模拟器环境警告
     */
    private fun showWarming(message: String) {
        // Back presses and outside taps cannot dismiss the dialog. The user must pick exit, which
        // finishes the splash, or continue, which calls gotoNext.
        MaterialDialog.Builder(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .title(R.string.kind_frame_string_message)
            .content(message)
            .positiveText("退出应用")
            .positiveColor(resources.getColor(R.color.kind_frame_color_black))
            .onPositive(MaterialDialog.SingleButtonCallback { dialog, which -> finish() })
            .negativeText("继续使用")
            .negativeColor(resources.getColor(R.color.kind_frame_color_black))
            .onNegative(MaterialDialog.SingleButtonCallback { dialog, which -> gotoNext() })
            .autoDismiss(true)
            .show()
    }

    /**
     * 正常环境使用
     */
    private fun normalUse() {
        // With no warning, the next page opens after a fixed 1000 ms delay, unless the user has
        // left the splash by then.
        TaskExecutor.getInstance().schedule({ if (!isFinishing) gotoNext() }, 1000)
    }

    private fun initStatus() {
        // From Lollipop on, content is laid out behind a colored status bar. Older versions get a
        // translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = resources.getColor(R.color.kind_frame_color_main)
        } else {
            val localLayoutParams = window.attributes
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
        }
    }

    /**
     * 跳下一页
     */
    private fun gotoNext() {
        //进入欢迎界面
        ActivityUtils.startActivity(WelcomeActivity::class.java)
        // Finishing removes the splash from the back stack, so pressing back on the welcome screen
        // does not return here.
        finish()
    }
}
