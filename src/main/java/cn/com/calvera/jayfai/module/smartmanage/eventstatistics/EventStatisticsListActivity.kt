package cn.com.calvera.jayfai.module.smartmanage.eventstatistics

import androidx.fragment.app.Fragment
import cn.com.calvera.jayfai.module.common.CommonListActivity

/**
 *  事件统计页，按时间范围分标签页展示
 */
class EventStatisticsListActivity : CommonListActivity(){

    override val getMainTitle: String
        get() {
            return "事件统计"
        }

    // 标签页标题
    override val getTabTitle: Array<String>
        get() {
            // Titles are paired with fragments by index, so this order must match getTabFragment.
            return arrayOf("近24小时","近一周","近一月")
        }

    override val getTabFragment: ArrayList<Fragment>
        get() {
            // A fragment whose reflective creation fails is skipped. Later tabs would then fall
            // out of line with their titles.
            val list = ArrayList<Fragment>()
            val fragment1 = StatisticsListFragment.createFragment(Last24HoursStatisticsFragment::class.java)
            fragment1?.let { list.add(it) }
            val fragment2 = StatisticsListFragment.createFragment(LastWeekStatisticsFragment::class.java)
            fragment2?.let { list.add(it) }
            val fragment3 = StatisticsListFragment.createFragment(LastMonthStatisticsFragment::class.java)
            fragment3?.let { list.add(it) }
            return list
        }

    /**
     * The tabs here are statistics pages, not list pages, so the list base's HandleCompleted
     * refresh (which treats every tab as a list page) must not run on this screen.
     */
    override fun isRegistEventBus(): Boolean {
        return false
    }

}
