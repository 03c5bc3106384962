/*
 * Binds each repair record to a list row: it fills the company, phone, date-only repair time, area
 * and content labels, and wires the confirm button as a child click. It shows or hides the
 * completion block based on the logged-in user's opType.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.adapter

import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairListModel

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat

class PropertyRepairDisFinishListAdapter (list: MutableList<PropertyRepairListModel>?)
    : BaseQuickAdapter<PropertyRepairListModel, BaseViewHolder>(R.layout.layout_item_propertyrepair_disfinish, list) {

    override fun convert(helper: BaseViewHolder, item: PropertyRepairListModel) {
        // Each label is a fixed prefix followed by the raw field value. TimeUtils turns the
        // CREATE_DATE millis into a yyyy-MM-dd string, so the time of day is dropped.
        // addOnClickListener sends btn_confirm taps to the adapter's item-child click listener
        // instead of the row click.
        helper.setText(R.id.tv_name, "报修企业：${item.CREATE_USER_NAME}")
            .setText(R.id.tv_phone, "联系方式：${item.CONTACT_PHONE}")
            .setText(R.id.tv_date, "报修时间：${TimeUtils.millis2String(item.CREATE_DATE, SimpleDateFormat("yyyy-MM-dd"))}")
            .setText(R.id.tv_area, "报修区域：${item.AREA_NAME}")
            .setText(R.id.tv_content, "报修内容：${item.REPAIR_CONTENT}")
            .addOnClickListener(R.id.btn_confirm)

        val user = BaseJavaApplication.getInstance().loginUser
        // In this library the boolean passed to setGone means visible. So opType 6 shows
        // llayout_repair_complete, and every other opType hides it.
        if (user.opType == 6) {
            helper.setGone(R.id.llayout_repair_complete, true)
        } else {
            helper.setGone(R.id.llayout_repair_complete, false)
        }
    }

}
