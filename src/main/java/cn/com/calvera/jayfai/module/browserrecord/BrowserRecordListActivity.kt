/*
 * Gives the shared list activity a title, one tab title and one fragment list, so the screen shows
 * a single BrowserRecordFragment list under the title 浏览记录.
 */
package cn.com.calvera.jayfai.module.browserrecord

import androidx.fragment.app.Fragment
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 浏览记录: the information the user opened, one list tab (BrowserRecordFragment).
 * Opened from the Personal tab.
 */
class BrowserRecordListActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = "浏览记录"

    override val getTabTitle: Array<String>
        get() = arrayOf("浏览记录")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            // The fragment is created for the screen's mBusikey with 0 as the last argument; if
            // newInstance returns null, the list comes back empty while the title array still has
            // one entry.
            CommonListPageFragment.newInstance(BrowserRecordFragment::class.java, mBusikey, 0)?.let {
                fragments.add(it)
            }
            return fragments
        }
}
