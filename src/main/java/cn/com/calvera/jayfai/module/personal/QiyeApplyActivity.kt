/*
 * Sets up the shared list screen with a fixed title and a single tab, whose page is built from
 * QiyeApplyRecordFragment and the screen's busikey.
 */
package cn.com.calvera.jayfai.module.personal

import androidx.fragment.app.Fragment
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 申报记录: the enterprise's policy applications, one list tab (QiyeApplyRecordFragment).
 * Opened from the Personal tab.
 */
class QiyeApplyActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = "申报记录"

    override val getTabTitle: Array<String>
        get() = arrayOf("申报记录")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            // If newInstance returns null, the tab list stays empty and the screen shows no page
            // instead of failing.
            CommonListPageFragment.newInstance(QiyeApplyRecordFragment::class.java, mBusikey, 0)?.let {
                fragments.add(it)
            }
            return fragments
        }
}
