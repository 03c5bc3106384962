/*
 * Sets up the resource collection screen as a CommonListActivity with one area-list tab. The
 * overrides are getters, so every read of getTabFragment builds a new page from AreaListFragment,
 * mBusikey and 0. listOfNotNull drops that page if newInstance returns null.
 */
package cn.com.calvera.jayfai.module.infocollection

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 楼宇信息采集：片区列表
 */
@BusinessKey(busikey = ["info_collection"])
class InfoCollectionActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = "资源采集"

    override val getTabTitle: Array<String>
        get() = arrayOf("片区列表")

    override val getTabFragment: ArrayList<Fragment>
        get() = ArrayList<Fragment>(listOfNotNull(CommonListPageFragment.newInstance(AreaListFragment::class.java, mBusikey, 0)))
}
