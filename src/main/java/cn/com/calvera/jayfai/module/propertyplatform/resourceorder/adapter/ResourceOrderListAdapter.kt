/*
 * Fills each reservation row with the same five captioned fields as the unfinished-order adapter,
 * but registers no child clicks and leaves every other view in the layout as declared.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ResourceOrderListAdapter(data: List<ResourceOrderListModel?>?) : BaseQuickAdapter<ResourceOrderListModel, BaseViewHolder>(
    R.layout.layout_item_resource_order,
    data
) {

    override fun convert(helper: BaseViewHolder, item: ResourceOrderListModel) {
        // A null field still shows its caption, followed by nothing.
        helper.setText(R.id.tv_qymc, "预约企业：" + (item.CREATE_USER_NAME ?: ""))
            .setText(R.id.tv_type, "预约类型：" + (item.RESERVE_TYPE_NAME ?: ""))
            .setText(R.id.tv_date, "预约时间：" + (item.RESERVE_TIME ?: ""))
            .setText(R.id.tv_area, "预约区域：" + (item.RESERVE_AREA_NAME ?: ""))
            .setText(R.id.tv_phone, "联系方式：" + (item.CONTACT_PHONE ?: ""))
    }
}
