/*
 * Shows a menu of three event features and opens the matching screen when one is tapped.
 * getMenuListData builds the entries, and onItemClickListener sends each tap to its screen by
 * comparing the entry's busikey with fixed strings.
 */
package cn.com.calvera.jayfai.module.smartmanage

import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonListMenuSelectActivity
import cn.com.calvera.jayfai.module.common.model.CommonListMenuModel
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventManageListActivity
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.EventStatisticsListActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils

@BusinessKey(busikey = ["smart_manage"])
class SmartManageSelectActivity : CommonListMenuSelectActivity() {
    override fun initViews() {
        super.initViews()
        setupToolBar().setTitle("智慧管理")
    }

    /**
     * The last argument of each entry is the string that onItemClickListener matches. Changing it
     * on only one side leaves the entry with no action.
     */
    override fun getMenuListData(): MutableList<CommonListMenuModel> {
        val menus: MutableList<CommonListMenuModel> = ArrayList()
        menus.add(CommonListMenuModel(R.drawable.ic_event_manage, "事件管理","event_manage"))
        menus.add(CommonListMenuModel(R.drawable.ic_event_statistics, "事件统计",
                "event_statistics"))
        menus.add(CommonListMenuModel(R.drawable.ic_event_message, "事件消息",
                "event_message"))
        return menus
    }

    override fun onItemClickListener(menuModel: CommonListMenuModel) {
        // The when has no else branch, so a key that matches no branch does nothing.
        when (menuModel.busikey) {
             "event_manage" -> {
                ActivityUtils.startActivity(EventManageListActivity::class.java)
            }
            "event_message" -> {
                // "event_message" opens no screen; it only passes a notice string to ToastUtils.showLong.
                ToastUtils.showLong("陆续开放中")

            }
            "event_statistics" -> {
                ActivityUtils.startActivity(EventStatisticsListActivity::class.java)
            }
        }

    }


}
