/*
 * Shows each FloorUnitModel as one row reading its floor and room, so RZLC "5" and RZFJ "02"
 * appear as "5层02单元", with cb_selected reflecting isSelected.
 */
package cn.com.calvera.jayfai.module.login.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.login.model.FloorUnitModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 楼层单元多选列表：每行一个楼层单元，选中时打勾
 */
class FloorUnitListAdapter(data: MutableList<FloorUnitModel>?) : BaseQuickAdapter<FloorUnitModel, BaseViewHolder>(R.layout.layout_item_floorunit, data) {

    override fun convert(helper: BaseViewHolder, item: FloorUnitModel) {
        // The checkbox only shows isSelected, and no listener is set here, so a change of
        // selection must update the model and then refresh the row.
        helper.setText(R.id.tv_floorunit, "${item.rzlc}层${item.rzfj}单元")
            .setChecked(R.id.cb_selected, item.isSelected)
    }
}
