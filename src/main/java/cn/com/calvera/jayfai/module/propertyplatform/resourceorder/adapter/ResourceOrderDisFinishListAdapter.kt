/*
 * Fills each reservation row with five captioned text fields, using an empty string when a field
 * is null. It also registers the confirm button so the adapter's child-click listener receives its
 * taps. On every bind, the completion block's visibility is set from the logged-in user's opType,
 * which is read from the application singleton.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder.adapter

import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ResourceOrderDisFinishListAdapter(data: List<ResourceOrderListModel?>?) : BaseQuickAdapter<ResourceOrderListModel, BaseViewHolder>(
    R.layout.layout_item_resource_order_disfinish,
    data
) {

    override fun convert(helper: BaseViewHolder, item: ResourceOrderListModel) {
        helper.setText(R.id.tv_qymc, "预约企业：" + (item.CREATE_USER_NAME ?: ""))
            .setText(R.id.tv_type, "预约类型：" + (item.RESERVE_TYPE_NAME ?: ""))
            .setText(R.id.tv_date, "预约时间：" + (item.RESERVE_TIME ?: ""))
            .setText(R.id.tv_area, "预约区域：" + (item.RESERVE_AREA_NAME ?: ""))
            .setText(R.id.tv_phone, "联系方式：" + (item.CONTACT_PHONE ?: ""))
            .addOnClickListener(R.id.btn_confirm)

        val application = BaseJavaApplication.getInstance()
        val user = application.loginUser
        // Both branches set the flag, passing true only for opType 6, because a recycled row would
        // otherwise keep the previous row's state.
        if(user.opType==6){
            helper.setGone(R.id.llayout_order_complete,true)
        }else{
            helper.setGone(R.id.llayout_order_complete,false)
        }
    }
}
