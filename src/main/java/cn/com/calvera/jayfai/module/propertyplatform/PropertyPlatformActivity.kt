/*
 * Shows the property platform menu of four entries and routes each tap by the entry's busikey.
 * getMenuListData builds the entries, each with an icon, a label and a key, and
 * onItemClickListener matches on that key. The two fee entries only show a toast, while repair and
 * resource booking open their list screens once a logged-in user exists.
 */
package cn.com.calvera.jayfai.module.propertyplatform

import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonListMenuSelectActivity
import cn.com.calvera.jayfai.module.common.CommonUtils
import cn.com.calvera.jayfai.module.common.model.CommonListMenuModel
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairListActivity
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderListActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Registers this screen under the property_platform business key.
 */
@BusinessKey(busikey = ["property_platform"])
class PropertyPlatformActivity : CommonListMenuSelectActivity() {

    override fun initViews() {
        super.initViews()
        setupToolBar().setTitle("物业平台")
    }

    override fun getMenuListData(): MutableList<CommonListMenuModel> {
        val menuListData = mutableListOf<CommonListMenuModel>()
        // The third argument is the busikey that onItemClickListener switches on, so a key changed
        // here must be changed in the matching branch too.
        menuListData.add(CommonListMenuModel(R.drawable.ic_water_electricity, "水电费缴交", "water_electricity_fee"))
        menuListData.add(CommonListMenuModel(R.drawable.ic_property_fee, "物业费缴交", "property_fee"))
        menuListData.add(CommonListMenuModel(R.drawable.ic_property_repair, "物业报修", "property_repair"))
        menuListData.add(CommonListMenuModel(R.drawable.ic_property_order, "资源预约", "resource_order"))

        return menuListData
    }

    override fun onItemClickListener(menuModel: CommonListMenuModel) {
        // A busikey with no branch below does nothing and gives the user no feedback.
        when (menuModel.getBusikey()) {
            "water_electricity_fee" -> {
                //水电费缴交
                ToastUtils.showLong("陆续开放中")
            }
            "property_fee" -> {
                //物业费缴交
                ToastUtils.showLong("陆续开放中")
            }
            "property_repair" -> {
                //物业报修
                // A null result sends the user to login with a toast instead of opening the repair
                // list.
                val user = BaseJavaApplication.getInstance().loginUser
                if (user == null) {
                    CommonUtils.startLoginWithToast(mContext)
                } else {
                    // No extras are passed, so the repair list starts without arguments.
                    ActivityUtils.startActivity(PropertyRepairListActivity::class.java)
                }

            }
            "resource_order" -> {
                //资源预约
                // This is the same gate as the repair entry: a null result means login first.
                val user = BaseJavaApplication.getInstance().loginUser
                if (user == null) {
                    CommonUtils.startLoginWithToast(mContext)
                } else {
                    // Like the repair entry, the booking list starts without extras.
                    ActivityUtils.startActivity(ResourceOrderListActivity::class.java)
                }
            }
        }
    }
}
