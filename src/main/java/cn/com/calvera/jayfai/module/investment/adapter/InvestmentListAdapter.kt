/*
 * Shows each unit's building name, followed by a floor-and-room line and an area line built from
 * InvestmentListModel.
 */
package cn.com.calvera.jayfai.module.investment.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.investment.model.InvestmentListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 楼宇招租: building, floor and room, floor area.
 */
class InvestmentListAdapter(list: MutableList<InvestmentListModel>?) : BaseQuickAdapter<InvestmentListModel, BaseViewHolder>(
        R.layout.layout_item_investment, list) {

    override fun convert(helper: BaseViewHolder, item: InvestmentListModel) {
        // Each missing part becomes a single space. A null RZFJ with RZLC "3" reads 所在楼层：3层 室, and
        // a null JZMJ reads 建筑面积： 平方米.
        helper.setText(R.id.tv_name, item.BGLYZWMC)
                .setText(R.id.tv_floor, "所在楼层：" + (item.RZLC ?: " ") + "层" + (item.RZFJ ?: " ") + "室")
                .setText(R.id.tv_area, "建筑面积：" + (item.JZMJ ?: " ") + "平方米")
    }
}
