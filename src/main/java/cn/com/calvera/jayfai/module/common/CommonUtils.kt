/*
 * Holds static helpers that start screens through ActivityUtils. One opens
 * QiyeAuthenticationActivity; the other asks the user to log in first.
 */
package cn.com.calvera.jayfai.module.common

import android.content.Context
import android.content.Intent
import cn.com.calvera.jayfai.module.login.WelcomeActivity
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils

class CommonUtils {

    companion object {

        public fun openQiyeAuthentication(context: Context) {
            ActivityUtils.startActivity(Intent(context, QiyeAuthenticationActivity::class.java))
        }

        /**
         * Shows a short toast, then opens WelcomeActivity with "key_out" set to 3.
         */
        public fun startLoginWithToast(context: Context) {
            ToastUtils.showShort("请先登录后操作")
            val intent: Intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("key_out", 3)
            ActivityUtils.startActivity(intent)
        }
    }
}
