/*
 * Hosts a single-tab list of the enterprises in one building and adds a toolbar button that opens
 * an empty entry form. initExtraData fills createId, floorName and floorNo from the "id", "type"
 * and "number" extras. These values feed the title, the tab's fragment arguments and the form
 * bundle. The fields start as empty strings, so any of those values read before initExtraData runs
 * will be empty.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 楼宇信息采集 - 楼宇信息列表 Activity
 */
class InfoCollectionFloorListActivity : CommonListActivity() {

    var createId: String = ""
    var floorName: String = ""
    var floorNo: String = ""

    override fun initViews() {
        super.initViews()
        // The view is inflated with a null root, so the layout's root layout params are not
        // applied here.
        val rightView = layoutInflater.inflate(R.layout.floor_new_toolbar_right_text, null)
        setupToolBar()
                .setTitle(floorName)
                .setRightView(rightView)
                .setOnRightClickListener(
                        View.OnClickListener {
                            val intent = Intent(context, InfoCollectionFloorFormActivity::class.java)
                            val bundle = Bundle()
                            // Only the building number and action 0 are passed, so the form is
                            // opened without any existing enterprise data.
                            bundle.putString("number", floorNo)
                            bundle.putInt("action", 0)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                )
    }

    override val getTabTitle: Array<String>
        get() = arrayOf("信息类")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val list = ArrayList<Fragment>()
            val params = HashMap<String, String>()
            // These params are serialized to JSON as fragment arguments. FloorListFragment itself
            // reads the building number from this activity's intent instead.
            params["id"] = createId
            params["number"] = floorNo
            val fragment =
                    CommonListPageFragment.newInstance(
                            FloorListFragment::class.java,
                            mBusikey,
                            0,
                            GsonUtil.toJson(params)
                    )
            // newInstance may return null; in that case the tab list is empty.
            fragment?.let { list.add(it) }
            return list
        }

    override val getMainTitle: String
        get() = floorName

    override fun initExtraData(intent: Intent, bundle: Bundle) {
        super.initExtraData(intent, bundle)
        // Each !! throws if the extra is missing; BuildingListFragment supplies all three.
        floorName = intent.getStringExtra("type")!!
        createId = intent.getStringExtra("id")!!
        floorNo = intent.getStringExtra("number")!!
    }

    /**
     * Returning true makes the base activity register this screen with the event bus.
     */
    override fun isRegistEventBus(): Boolean {
        return true
    }
}
