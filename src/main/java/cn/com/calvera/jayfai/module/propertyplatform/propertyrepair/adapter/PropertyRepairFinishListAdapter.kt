/*
 * Binds each finished repair row as five labeled lines: company, phone, date, area and content,
 * each a fixed Chinese prefix followed by the model's value.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairListModel

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat

/**
 * 已维修的报修项，只展示不带操作按钮。
 */
class PropertyRepairFinishListAdapter(list: MutableList<PropertyRepairListModel>?)
    : BaseQuickAdapter<PropertyRepairListModel, BaseViewHolder>(R.layout.layout_item_propertyrepair_finish, list) {

    override fun convert(helper: BaseViewHolder, item: PropertyRepairListModel) {
        // The date line formats the millisecond CREATE_DATE as yyyy-MM-dd in the default time
        // zone, and a missing date, left at 0, shows the epoch day.
        helper.setText(R.id.tv_name, "报修企业：${item.CREATE_USER_NAME}")
            .setText(R.id.tv_phone, "联系方式：${item.CONTACT_PHONE}")
            .setText(R.id.tv_date, "报修时间：${TimeUtils.millis2String(item.CREATE_DATE, SimpleDateFormat("yyyy-MM-dd"))}")
            .setText(R.id.tv_area, "报修区域：${item.AREA_NAME}")
            .setText(R.id.tv_content, "报修内容：${item.REPAIR_CONTENT}")
    }
}
