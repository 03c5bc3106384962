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
@BusinessKey(busikey = "policies_favoured")
class BenefitEnterpriseNewActivity : CommonListActivity() {

    /**
     * Holds a single list page at index 0, which hosts BenefitenterpriseListFragment.
     */
    override fun applyStatusBarTint(): ArrayList<Fragment> {
        return ArrayList<Fragment>().apply {
            // The factory may return null; only a non-null fragment is added, so the list can be
            // empty.
            CommonListPageFragment.newInstance(BenefitenterpriseListFragment::class.java, busikey, 0)?.let { add(it) }
        }
    }

    override fun requestPermissions(): Array<String> {
        return arrayOf("信息类")
    }

    override fun loadDataWithNetworkCheck(): String {
        return "惠企政策"
    }
}
