/*
 * Lets the user change their password. On start it asks the server for an RSA public key and keeps
 * the parsed key. On submit it validates the three fields, encrypts the old and new passwords with
 * that key and sends them. Replies reach restfulSuccess and are told apart by request position:
 * the key reply stores the key, and any other success shows a toast, then after one second
 * broadcasts a change event, opens the welcome screen and finishes every other activity.
 */
package cn.com.calvera.jayfai.module.personal

import android.content.Intent
import android.os.Handler
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.core.base.BaseApplication
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.login.WelcomeActivity
import cn.com.calvera.jayfai.module.personal.model.PublicKeyModel
import cn.hutool.crypto.SecureUtil
import cn.hutool.crypto.asymmetric.KeyType
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class ModifyPwdActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.edtOldPwd)
    @JvmField
    var mEdtOldPwd: TextInputEditText? = null
    @BindView(R.id.edtNewPwd)
    @JvmField
    var mEdtNewPwd: TextInputEditText? = null
    @BindView(R.id.edtConfirmPwd)
    @JvmField
    var mEdtConfirmPwd: TextInputEditText? = null

    /**
     * Set only by the key reply in restfulSuccess and null until then, so click checks it before
     * encrypting.
     */
    private var mPublicKeyModel: PublicKeyModel? = null

    companion object {
        /**
         * The lookaheads require at least one digit and one ASCII letter, and because matches()
         * must consume the whole string, the length must be 6 to 30. Example: abc123 passes,
         * 123456 fails for lacking a letter, and ab1 fails for length.
         */
        private const val PWD_PATTERN: String = "(?=.*\\d)(?=.*[a-zA-Z]).{6,30}$"
        private const val ENABLED = true
        /**
         * Position tag sent with the key request so restfulSuccess can tell its reply apart from
         * the save reply.
         */
        private const val REQUEST_PUBLIC_KEY = 0x65
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_personal_modifypwd
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: old, new and confirm
     * must be non-empty, confirm must equal new, then new must match PWD_PATTERN. The old password
     * is only checked for emptiness.
     */
    private fun checkSubmitForm(): Boolean {
        if (mEdtOldPwd?.text.toString() == "") {
            ToastUtils.showShort(resources.getString(R.string.pe_inputOldPwd))
            return false
        }
        if (mEdtNewPwd?.text.toString() == "") {
            ToastUtils.showShort(resources.getString(R.string.pe_inputNewPwd))
            return false
        }
        if (mEdtConfirmPwd?.text.toString() == "") {
            ToastUtils.showShort(resources.getString(R.string.pe_reInputPwd))
            return false
        }

        if (mEdtConfirmPwd?.text.toString() != mEdtNewPwd?.text.toString()) {
            ToastUtils.showShort("新密码和再次输入的新密码不一致")
            return false
        }
        val pwdMatcher = Pattern.compile(PWD_PATTERN).matcher(mEdtNewPwd?.text.toString())
        if (!pwdMatcher.matches()) {
            ToastUtils.showShort("密码格式不对，要求6位以上且包含字母和数字。")
            return false
        }
        return true
    }

    private var keyLogin = 0

    /**
     * Uses its own action name rather than getAction, and its reply is routed by
     * REQUEST_PUBLIC_KEY.
     */
    private fun getRsaPublicKey() {
        presenter?.submit(paramsBuilder()
            .action("modify_password")
            .build(), REQUEST_PUBLIC_KEY)
    }

    /**
     * Requesting the key during setup lets it arrive before the user can submit.
     */
    override fun initData() {
        getRsaPublicKey()
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build().inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("修改密码")
    }

    override fun restfulFailInSelf(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }

    /**
     * Every position other than REQUEST_PUBLIC_KEY is treated as a successful password save.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        if (position == REQUEST_PUBLIC_KEY) {
            mPublicKeyModel = GsonUtil.fromJson(data, PublicKeyModel::class.java)
        } else {
            hideLoading()
            ToastUtils.showShort(resources.getString(R.string.pe_modifyPwdSuccess))
            // The one-second delay keeps the success toast visible before the screen changes, and
            // WelcomeActivity gets key_out set to 1 and is left as the only running activity.
            Handler().postDelayed({
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.ChangePwdSuccess, "密码修改成功"))
                val intent = Intent(context, WelcomeActivity::class.java)
                intent.putExtra("key_out", 1)
                startActivity(intent)
                val application: BaseApplication = BaseJavaApplication.getInstance()
                application.appCache.finishAllExcept(WelcomeActivity::class.java)
            }, 1000)
        }
    }

    override fun getAction(): String {
        return "save_password"
    }

    @OnClick(R.id.btnSubmit)
    fun click(view: View) {
        if(view.id == R.id.btnSubmit) {
            if (checkSubmitForm()) {
                // Also catches a key request that failed or has not returned yet, since the model
                // is set only on success.
                if (mPublicKeyModel == null) {
                    ToastUtils.showShort("系统异常，请退出后重试！")
                    return
                }
                showLoadingDialog()

                // Both passwords are RSA-encrypted with the public key fetched from the server
                val params = HashMap<String, Any>(3).apply {
                    // A new RSA instance is built from the key string for each field. The confirm
                    // field is not sent because it has already been compared with the new
                    // password.
                    put("OLD_PWDMI",
                        SecureUtil.rsa(null, mPublicKeyModel?.PUBLIC_KEY)
                            .encryptBase64(mEdtOldPwd?.text.toString(), KeyType.PublicKey))
                    put("PWDMI",
                        SecureUtil.rsa(null, mPublicKeyModel?.PUBLIC_KEY)
                            .encryptBase64(mEdtNewPwd?.text.toString(), KeyType.PublicKey))
                }

                // Unlike the key request, this call sets no action on the builder and passes no
                // REQUEST_PUBLIC_KEY tag.
                presenter?.submit(
                    paramsBuilder().params(params)
                        .build(), false)
            }
        }
    }
}
