/*
 * Sets up the building-lease screen as a CommonListActivity with one area-list tab. Its page is
 * built by CommonListPageFragment.newInstance from InvestmentAreaFragment, mBusikey and 0. The
 * overrides are getters, so each read builds a new page.
 */
package cn.com.calvera.jayfai.module.investment

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 楼宇招租：片区列表
 */
@BusinessKey(busikey = ["investment"])
class InvestmentActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = "楼宇招租"

    override val getTabTitle: Array<String>
        get() = arrayOf("片区列表")

    override val getTabFragment: ArrayList<Fragment>
        get() = ArrayList<Fragment>(listOfNotNull(CommonListPageFragment.newInstance(InvestmentAreaFragment::class.java, mBusikey, 0)))
}
