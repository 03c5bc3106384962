/*
 * Lists areas by writing each AreaListModel's CVALUE into tv_name. The row layout is the same one
 * the building list adapter uses.
 */
package cn.com.calvera.jayfai.module.infocollection.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.infocollection.model.AreaListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 片区列表: area name.
 */
class AreaListAdapter(list: MutableList<AreaListModel>?) : BaseQuickAdapter<AreaListModel, BaseViewHolder>(
        R.layout.layout_item_area, list) {

    override fun convert(helper: BaseViewHolder, item: AreaListModel) {
        helper.setText(R.id.tv_name, item.CVALUE)
    }
}
