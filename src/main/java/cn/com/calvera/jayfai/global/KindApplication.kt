/*
 * Configures the framework before the base application starts. It builds one KindConfig with the
 * server address from string resources, logging tied to whether the build is debuggable, encrypted
 * actions, automatic re-login, paging and timeouts, and applies it. Only then does the base
 * application start, and last the Glide engine is installed as the image engine behind
 * KindImageLoader.
 */
package cn.com.calvera.jayfai.global

import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.base.BaseView
import cn.com.calvera.android.kindframe.image.GlideImageLoader
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import com.blankj.utilcode.util.AppUtils

/**
 * 应用入口：配置框架（服务地址、登录action、加密、自动登录、分页）并注册图片加载引擎
 */
class KindApplication : BaseJavaApplication() {

    override fun onCreate() {
        // Applied before super.onCreate() so the base application already sees this configuration;
        // keep that order. List pages fetch 20 rows each, connect and read timeouts are both 30,
        // and the interceptor returns the result it receives unchanged.
        KindConfig.Builder()
            .setAppName("jayfai")
            .setBaseUrl(getString(R.string.base_url))
            .setDebug(AppUtils.isAppDebug())
            .setLogEnabled(AppUtils.isAppDebug())
            .setLogToFile(true)
            // 加密action的前缀，以及不加密的action
            .setEncryptedActionPrefix(ENCRYPTED_ACTION_PREFIX)
            .setPlainActions(PLAIN_ACTIONS)
            .setEncryptAction(true)
            // 会话失效时用保存的账号自动登录
            .setLoginAction(LOGIN_ACTION)
            .setPasswordKey(PASSWORD_KEY)
            .setAutoLogin(true)
            .setListPageSize(20)
            .setConnectTimeout(30)
            .setReadTimeout(30)
            .setDbName("jayfai.db")
            // 按URL请求（RequestPresenter/SubmitPresenter）的结果原样交给界面
            .setRequestInterceptor(KindConfig.RequestInterceptor<BaseView> { _, _, result, _ -> result })
            .apply()
        super.onCreate()
        // The adapters here load pictures through KindImageLoader.getInstance(), so they rely on
        // this engine being set.
        KindImageLoader.getInstance().setImageEngine(GlideImageLoader())
    }

    companion object {
        const val LOGIN_ACTION = "kind_base_user_login"
        /**
         * Actions that start with this prefix are encrypted, so an action named kind_enc_list
         * would be, while the one name in PLAIN_ACTIONS is sent unencrypted.
         */
        const val ENCRYPTED_ACTION_PREFIX = "kind_enc_"
        const val PLAIN_ACTIONS = "getVerifyCode"
        const val PASSWORD_KEY = "kindframe-pwd-key"
    }
}
