/*
 * Lists public information for the business keys in the annotation. The screen title comes from
 * mBusikey, and a single tab holds one CommonListPageFragment that shows InformationListFragment
 * for that key.
 */
package cn.com.calvera.jayfai.module.information

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 公共信息列表activity
 */
@BusinessKey(busikey = [
    "system_notice",
    "news_announce",
    "work_dynamic",
    "policies_regulations"])
class InformationListActivity : CommonListActivity() {


    override val getTabTitle: Array<String>
        get() {
            // One tab only, matching the single fragment built in getTabFragment.
            return arrayOf("信息类")
        }

    override val getMainTitle: String
        get() {
            // Maps mBusikey to the screen title. An unknown key gives an empty title.
            when (mBusikey) {
                "system_notice" -> return "系统消息"
                "news_announce" -> return "消息通知"
                "work_dynamic" -> return "工作动态"
                "policies_regulations" -> return "政策法规"
                "policies_favoured" -> return "惠企政策"
                else -> return ""
            }
        }

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val list = arrayListOf<Fragment>()
            // When newInstance returns null, no fragment is added and an empty list is returned.
            CommonListPageFragment.newInstance(InformationListFragment::class.java, mBusikey, 0)?.let {
                list.add(it)
            }
            return list
        }
}
