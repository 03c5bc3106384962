/*
 * Supplies the shared list screen with a single tab, the benefit-policy list page built for the
 * activity's business key at index 0, plus its tab label and screen title.
 */
package cn.com.calvera.jayfai.module.benefitenterprise

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 *<p>
 *    @describe: 惠企政策列表
 *</p>
 */
@BusinessKey(busikey = ["policies_favoured"])
class BenefitEnterpriseNewActivity : CommonListActivity() {

    override val getTabFragment: ArrayList<Fragment>
        get() = ArrayList<Fragment>().apply {
            // The page is added only when newInstance returns non-null, so the tab list may end up
            // empty.
            CommonListPageFragment.newInstance(BenefitenterpriseListFragment::class.java, mBusikey, 0)?.let { add(it) }
        }

    override val getTabTitle: Array<String>
        get() = arrayOf("信息类")

    override val getMainTitle: String
        get() = "惠企政策"
}
