/*
 * Hosts one "楼宇列表" tab holding a BuildingListFragment for the area chosen in AreaListFragment. It
 * takes the title from the "data" extra and the area id from the "id" extra. Both extras are
 * required.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 楼宇信息采集 - 楼宇列表 Activity
 */
class InfoCollectionListActivity : CommonListActivity() {

    var areaName: String = ""
    var areaId: String = ""

    override val getTabTitle: Array<String>
        get() = arrayOf("楼宇列表")

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val list = ArrayList<Fragment>()
            val params = HashMap<String, String>()
            // The area id is serialized as JSON arguments. BuildingListFragment reads its CNO
            // filter from this activity's intent "id" extra instead.
            params["id"] = areaId
            val fragment =
                    CommonListPageFragment.newInstance(
                            BuildingListFragment::class.java,
                            mBusikey,
                            0,
                            GsonUtil.toJson(params)
                    )
            fragment?.let { list.add(it) }
            return list
        }

    override val getMainTitle: String
        get() = areaName

    override fun initExtraData(intent: Intent, bundle: Bundle) {
        super.initExtraData(intent, bundle)
        // A missing "data" or "id" extra throws here.
        areaName = intent.getStringExtra("data")!!
        areaId = intent.getStringExtra("id")!!
    }
}
