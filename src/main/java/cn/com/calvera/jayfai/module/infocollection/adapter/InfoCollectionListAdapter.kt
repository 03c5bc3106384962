/*
 * Lists buildings by writing each InfoCollectionListModel's BGLYZWMC into tv_name. It reuses the
 * area row layout, so changing that layout changes both lists.
 */
package cn.com.calvera.jayfai.module.infocollection.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 楼宇列表: building name.
 */
class InfoCollectionListAdapter(list: MutableList<InfoCollectionListModel>?) : BaseQuickAdapter<InfoCollectionListModel, BaseViewHolder>(
        R.layout.layout_item_area, list) {

    override fun convert(helper: BaseViewHolder, item: InfoCollectionListModel) {
        helper.setText(R.id.tv_name, item.BGLYZWMC)
    }
}
