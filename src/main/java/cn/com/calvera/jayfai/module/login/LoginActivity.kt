/*
 * Runs the login screen with an account, a password and a captcha image. initData requests the
 * image. The login button checks all three inputs and then submits them with the password
 * encrypted. Both requests go through the presenter with separate request codes, and
 * restfulSuccess branches on those codes. For the captcha it shows the decoded image. For the
 * login it saves the user, stores the credentials, posts LOGIN_SUCCESS and leaves. A failed login
 * clears the in-flight flag and fetches a new captcha, so a retry uses a fresh code.
 */
package cn.com.calvera.jayfai.module.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.CipherUtil
import cn.com.calvera.android.kindframe.file.PreferenceUtil
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.global.KindApplication
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.home.HomeActivity
import cn.com.calvera.jayfai.module.login.model.LoginResult
import cn.com.calvera.jayfai.module.login.model.VerifyCodeResult
import cn.com.calvera.jayfai.util.BitmapUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import org.greenrobot.eventbus.EventBus

/**
 * 登录：账号、密码与图形验证码
 */
@Route(path = "/act/login")
class LoginActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.edtAccount)
    @JvmField
    var mEdtAccount: TextInputEditText? = null

    @BindView(R.id.edtPwd)
    @JvmField
    var mEdtPwd: TextInputEditText? = null

    @BindView(R.id.btnLogin)
    @JvmField
    var mBtnLogin: Button? = null

    @BindView(R.id.tvCpy)
    @JvmField
    var mTvCpy: TextView? = null

    @BindView(R.id.imgv_verify_code)
    @JvmField
    var mImgvVerifyCode: ImageView? = null

    @BindView(R.id.edt_verify_cdoe)
    @JvmField
    var mEdtVerifyCode: TextInputEditText? = null

    @BindView(R.id.llayout_verify_code)
    @JvmField
    var mLlayoutVerifyCode: LinearLayout? = null

    /** 1 注销、2 登录失效、3 需要登录的操作；3 时登录后回到原界面 */
    private var outAction: Int = 0

    /** 登录请求失败时刷新验证码 */
    private var isLogining = false

    override fun attachLayoutRes(): Int {
        return R.layout.activity_login
    }

    override fun getAction(): String {
        return ""
    }

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        // A missing intent or extra gives 0. Like any value other than 3, this leads to the home
        // screen after a successful login.
        outAction = intent?.getIntExtra("key_out", 0) ?: 0
    }

    override fun initViews() {
        setupToolBar().setTitle("登录")
        mEdtAccount?.setText(PreferenceUtil.getString(mContext, "loginname", ""))
        mBtnLogin?.setOnClickListener { login() }
        // Tapping the image requests a new captcha, which replaces the old picture on success.
        mImgvVerifyCode?.setOnClickListener { getVerifyCode() }
    }

    override fun initData() {
        getVerifyCode()
    }

    /**
     * 获取图形验证码
     */
    private fun getVerifyCode() {
        // Uses REQUEST_VERIFY_CODE so restfulSuccess knows to decode an image from the reply. No
        // loading dialog is shown for this request.
        presenter?.submit(paramsBuilder().action("getVerifyCode").build(), REQUEST_VERIFY_CODE)
    }

    private fun login() {
        // The account and the code are trimmed, but the password is kept exactly as typed, so
        // spaces in it count as part of the password.
        val account = mEdtAccount?.text.toString().trim()
        val pwd = mEdtPwd?.text.toString()
        val verifyCode = mEdtVerifyCode?.text.toString().trim()
        // The checks run in the order account, password, code, and only the first empty field is
        // reported.
        if (StringUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        val params: MutableMap<String, Any?> = HashMap()
        params["username"] = account
        // The password is encrypted with the key from KindConfig, while the account and the code
        // are sent as they are.
        params["password"] = CipherUtil.encrypt(KindConfig.getPasswordKey(), pwd)
        params["verifycode"] = verifyCode
        // Set before submitting, so that restfulFailInSelf can tell a failed login from a failed
        // captcha fetch.
        isLogining = true
        showLoadingDialog()
        presenter?.submit(paramsBuilder().action(KindApplication.LOGIN_ACTION).params(params).build(), REQUEST_LOGIN)
    }

    override fun restfulSuccess(data: String?, code: Int) {
        when (code) {
            REQUEST_VERIFY_CODE -> {
                // img_base64 is decoded into a bitmap that replaces the previous captcha.
                val codeResult = GsonUtil.fromJson(data, VerifyCodeResult::class.java)
                mImgvVerifyCode?.setImageBitmap(BitmapUtil.base64ToBitmap(codeResult.img_base64))
            }
            REQUEST_LOGIN -> {
                // Cleared first, so a later captcha failure is not mistaken for a login failure.
                isLogining = false
                hideLoading()
                val result = GsonUtil.fromJson(data, LoginResult::class.java)
                // Stores the returned USERPO as the application's current user before the
                // credentials are saved and other screens are told.
                BaseJavaApplication.getInstance().saveUser(result.USERPO)
                // 会话失效时框架用这两项自动登录
                PreferenceUtil.put(mContext, "loginname", mEdtAccount?.text.toString().trim())
                PreferenceUtil.put(mContext, "loginpwd", mEdtPwd?.text.toString())
                // Screens subscribed to MessageEvent learn of the login through this post before
                // this screen finishes.
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.LOGIN_SUCCESS, "登录成功"))
                // 从需要登录的操作进入时回到原界面，其余进入首页
                if (outAction != 3) {
                    startActivity(Intent(mContext, HomeActivity::class.java))
                }
                // finish is called on either branch, so this screen does not stay open after a
                // successful login.
                finish()
            }
        }
    }

    override fun restfulFailInSelf(code: Int, message: String?) {
        hideLoading()
        ToastUtils.showShort(message)
        // Only a failed login refreshes the captcha. A failed captcha fetch is not retried, so
        // failures cannot chain into repeated requests.
        if (isLogining) {
            isLogining = false
            getVerifyCode()
        }
    }

    companion object {
        /**
         * These request codes are passed to presenter.submit and matched in restfulSuccess, so
         * they must stay distinct.
         */
        const val REQUEST_VERIFY_CODE = 101
        const val REQUEST_LOGIN = 102
    }
}
