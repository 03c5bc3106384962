/*
 * Gives the shared list activity a title, one tab title and one fragment list, so the screen shows
 * a single CollectionFragment list under the title 我的收藏.
 */
package cn.com.calvera.jayfai.module.collection

import androidx.fragment.app.Fragment
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 我的收藏: the user's collected information, one list tab (CollectionFragment).
 * Opened from the Personal tab.
 */
class CollectionListActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = "我的收藏"

    override val getTabTitle: Array<String>
        get() = arrayOf("我的收藏")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            // Titles and fragments pair up by position, so this one fragment sits under the one
            // tab title; a null from newInstance leaves the list empty.
            CommonListPageFragment.newInstance(CollectionFragment::class.java, mBusikey, 0)?.let {
                fragments.add(it)
            }
            return fragments
        }
}
