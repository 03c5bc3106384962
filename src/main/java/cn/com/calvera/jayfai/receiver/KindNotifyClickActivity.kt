/*
 * Handles a tap on a Umeng push notification: when created it starts WelcomeActivity, and when the
 * Umeng base delivers the message it logs the body, clears the launcher badge count and stores 1
 * under the open-app preference key.
 */
package cn.com.calvera.jayfai.receiver

import android.content.Intent
import android.os.Bundle
import cn.com.calvera.android.kindframe.file.Logger
import cn.com.calvera.android.kindframe.file.PreferenceUtil
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.module.login.WelcomeActivity
import com.umeng.message.UmengNotifyClickActivity
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * 用于接收友盟推送消息点击事件页面
 * @method onMessage方法在接收到消息后触发
 */
class KindNotifyClickActivity : UmengNotifyClickActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        startActivity(Intent(this, WelcomeActivity::class.java))
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        Logger.log("Receiver Message:" + intent?.getStringExtra("body"))
        ShortcutBadger.removeCount(this)
        PreferenceUtil.put(this,Contants.SHAREPERFERENCE_KEY_UMENG_OPEN_APP,1)
    }
}
