package cn.com.calvera.jayfai.module.messageremind

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息提醒: the user's reminders, one list tab (MessageRemindListFragment), which titles itself by
 * the busikey. Opened from the Messages tab's "推送记录".
 */
@BusinessKey(busikey = ["message_remind", "message_remind_property"])
class MessageRemindActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = if (mBusikey == "message_remind") "推送记录" else "消息记录"

    override val getTabTitle: Array<String>
        get() = arrayOf(getMainTitle)

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            CommonListPageFragment.newInstance(MessageRemindListFragment::class.java, mBusikey, 0)?.let {
                fragments.add(it)
            }
            return fragments
        }

    /** 全部已阅 or a delete changed the reminders: the loaded lists reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageStateChange(messageEvent: MessageEvent) {
        if (messageEvent.code == MessageEvent.Code.MESSAGE_STATE_CHANGE) {
            supportFragmentManager.fragments.filterIsInstance<CommonListPageFragment<*, *, *>>()
                    .filter { it.isDataLoaded }.forEach { it.reloadList() }
        }
    }
}
