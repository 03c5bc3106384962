/*
 * Shows policy-match results as a single tab. initExtraData keeps the "data" JSON string and an
 * optional "type" from the bundle. getTabFragment parses that JSON into a map, adds "type" when it
 * is non-empty, and hands the re-serialized JSON to one PolicyMatchListFragment page. The screen
 * closes itself when a POLICE_APPLY_SUCCESS event arrives on the main thread.
 */
package cn.com.calvera.jayfai.module.policies

import android.content.Intent
import androidx.fragment.app.Fragment
import android.os.Bundle
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import com.blankj.utilcode.util.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class PoliciesMatchListActivity : CommonListActivity() {
    var mMatchPrams: String? = ""
    var type: String?=""

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val list = arrayListOf<Fragment>()
            // The cast needs mMatchPrams to hold a JSON object. For example, {"area":"x"} with
            // type "2" becomes {"area":"x","type":"2"}, and a type already in the JSON is
            // overwritten.
            val map = GsonUtil.fromJsonMap(mMatchPrams) as MutableMap<String, Any>
            if(!StringUtils.isEmpty(type))
                map["type"] = type!!
            val fragment = CommonListPageFragment.newInstance(
                PolicyMatchListFragment::class.java, mBusikey, 0, data = GsonUtil.toJson(map)
            )
            // When newInstance returns null, the returned list stays empty and no tab page is
            // added.
            fragment?.let {
                list.add(fragment)
            }
            return list
        }

    override val getTabTitle: Array<String>
        get() = arrayOf("信息类")

    override val getMainTitle: String
        get() = "政策速配结果"

    override fun initExtraData(intent: Intent, bundle: Bundle) {
        super.initExtraData(intent, bundle)
        mMatchPrams = bundle.getString("data")
        type= bundle.getString("type")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEventPolice(messageEvent: MessageEvent) {
        if (messageEvent.code == MessageEvent.Code.POLICE_APPLY_SUCCESS)
            this.finish()
    }

    /**
     * Returning true opts this screen into EventBus registration, which onMoonEventPolice needs in
     * order to receive events.
     */
    override fun isRegistEventBus(): Boolean {
        return true
    }
}
