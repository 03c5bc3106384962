/*
 * Lists the buildings of one area with "query_buildinginformation_list", filtered by the area id
 * that the hosting activity received. Tapping a building opens InfoCollectionFloorListActivity,
 * passing the building's name, creator id and number. That activity reads all three with !!, so
 * none of these model fields may be null.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.view.View
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.infocollection.adapter.InfoCollectionListAdapter
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionListModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 楼宇信息采集 - 楼宇列表
 */
class BuildingListFragment :
        CommonListPageFragment<String, InfoCollectionListAdapter, InfoCollectionListModel>() {

    override fun getRequestAction(): String {
        return "query_buildinginformation_list"
    }

    override fun getHintString(): String? {
        return "请输入标题搜索"
    }

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        // The filter comes from the host activity's intent, which was filled from the area's CNO
        // in AreaListFragment. It does not come from the fragment's own arguments.
        val intent = activity?.intent
        // If the activity is gone or has no "id" extra, CNO is sent as null.
        params["CNO"] = intent?.getStringExtra("id")
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as InfoCollectionListModel?
        item?.let {
            val intent = Intent(mContext, InfoCollectionFloorListActivity::class.java)
            intent.putExtra("busikey", busikey)
            // Each key here matches a read in InfoCollectionFloorListActivity.initExtraData:
            // "type" sets floorName, "id" sets createId and "number" sets floorNo.
            intent.putExtra("type", it.BGLYZWMC)
            intent.putExtra("id", it.CREATE_ID)
            intent.putExtra("number", it.LYXH)
            startActivity(intent)
        }
    }
}
