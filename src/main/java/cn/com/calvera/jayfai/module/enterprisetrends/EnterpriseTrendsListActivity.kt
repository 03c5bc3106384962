/*
 * Supplies the title, the single tab label and the single tab page for a shared list screen whose
 * content is chosen by mBusikey. The annotation lists six keys, but the title names only four of
 * them and gives an empty string for the rest. The one page is an EnterpriseTrendsListFragment
 * created with the same key and index 0.
 */
package cn.com.calvera.jayfai.module.enterprisetrends

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

@BusinessKey(busikey = ["enterprice_dynamic", "personal_dynamic", "enterprice_shop","government_services", "Resource_space_station", "third_services"])
class EnterpriseTrendsListActivity : CommonListActivity() {

    override val getMainTitle: String
        get() = when (mBusikey) {
            "enterprice_dynamic" -> "企业风采"
            "personal_dynamic" -> "我的动态"
            "government_services" -> "服务平台"
            "Resource_space_station" -> "企业空间"
            else -> ""
        }

    override val getTabTitle: Array<String>
        get() = arrayOf("信息类")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val fragments = ArrayList<Fragment>()
            // If newInstance returns null, nothing is added and an empty list is returned.
            CommonListPageFragment
                .newInstance(EnterpriseTrendsListFragment::class.java, mBusikey, 0)?.let {
                    fragments.add(it)
                }
            return fragments
        }
}
