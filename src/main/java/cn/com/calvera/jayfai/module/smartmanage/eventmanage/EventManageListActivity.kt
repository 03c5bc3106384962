/*
 * Hosts the three event-management tabs. The fragment list and the title array are paired by
 * position. Each fragment gets the screen's business key and its tab index.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage

import androidx.fragment.app.Fragment
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

class EventManageListActivity : CommonListActivity() {
    override val getTabFragment: ArrayList<Fragment>
        get() {
            val listFragments = ArrayList<Fragment>()
            // A null from newInstance is skipped rather than added, so the list can end up with
            // fewer than three fragments. The indexes 1 to 3 match the TABINDEX each fragment
            // sends.
            CommonListPageFragment.newInstance(EventManageExamineListFragment::class.java,mBusikey, 1)?.let { listFragments.add(it) }
            CommonListPageFragment.newInstance(EventManageReExamineListFragment::class.java,mBusikey, 2)?.let { listFragments.add(it) }
            CommonListPageFragment.newInstance(EventHandleListFragment::class.java,mBusikey, 3)?.let { listFragments.add(it) }
            return listFragments
        }

    override val getTabTitle: Array<String>
        get() = arrayOf("事件审核", "事件复核", "事件处置")

    override val getMainTitle: String
        get() = "事件管理"

}
