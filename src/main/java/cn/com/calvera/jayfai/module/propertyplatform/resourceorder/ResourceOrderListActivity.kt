/*
 * Hosts the resource reservation screen as two tabs on the common list activity, each a
 * CommonListPageFragment built with mBusikey.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

@BusinessKey(busikey = ["resource_order"])
class ResourceOrderListActivity : CommonListActivity() {

    /**
     * Tabs pair with getTabTitle by index: the first page wraps ResourceOrderHadListFragment and
     * the second ResourceOrderPendingListFragment. A null from newInstance leaves that page out.
     */
    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            CommonListPageFragment.newInstance(
                ResourceOrderHadListFragment::class.java, mBusikey,
                0
            )?.let { fragments.add(it) }
            CommonListPageFragment.newInstance(
                ResourceOrderPendingListFragment::class.java, mBusikey,
                0
            )?.let { fragments.add(it) }
            return fragments
        }

    override val getTabTitle: Array<String>
        get() = arrayOf("预约中", "已预约")

    override val getMainTitle: String
        get() = "资源预约"
}
