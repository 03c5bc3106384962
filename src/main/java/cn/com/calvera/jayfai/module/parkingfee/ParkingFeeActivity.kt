/*
 * Offers two parking payment entries, ground and underground, as a common list menu registered
 * under the business key "parking_fee". Tapping an entry opens the in-app browser at the page
 * mapped to that entry's key, with the toolbar in the main theme colour.
 */
package cn.com.calvera.jayfai.module.parkingfee

import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.module.common.CommonListMenuSelectActivity
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import cn.com.calvera.jayfai.module.common.model.CommonListMenuModel

@BusinessKey(busikey = ["parking_fee"])
class ParkingFeeActivity : CommonListMenuSelectActivity(){

    override fun initViews() {
        super.initViews()
        setupToolBar().setTitle("停车缴费")
    }

    override fun getMenuListData(): MutableList<CommonListMenuModel> {
        val data = ArrayList<CommonListMenuModel>()
        // The third argument is the key that onItemClickListener matches on, so it must stay
        // identical to the strings in its when branches.
        data.add(CommonListMenuModel(R.drawable.ic_on_ground_parking,"地面停车场","on_parking_fee"))
        data.add(CommonListMenuModel(R.drawable.ic_under_ground_parking,"地下停车场","under_parking_fee"))
        return data
    }

    override fun onItemClickListener(menuModel: CommonListMenuModel) {
        // A key that matches neither branch does nothing.
        when(menuModel.busikey){
            "on_parking_fee" ->{
                TbsBrowserActivity.start(context, Contants.Url.PAYMENT_QUERY_URL, false, resources.getColor(R.color.kind_frame_color_main))
            }
            "under_parking_fee" ->{
                TbsBrowserActivity.start(context,Contants.Url.PARKING_GROUP_URL,false,resources.getColor(R.color.kind_frame_color_main))
            }
        }
    }
}
