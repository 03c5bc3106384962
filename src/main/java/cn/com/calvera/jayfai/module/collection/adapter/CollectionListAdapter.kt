/*
 * Fills each row of layout_item_collection from a CollectionModel, showing the collected title and
 * the day it was collected.
 */
package cn.com.calvera.jayfai.module.collection.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.collection.model.CollectionModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat

/**
 * One collected item per row: its title and the day it was collected.
 */
class CollectionListAdapter(data: List<CollectionModel>?) :
    BaseQuickAdapter<CollectionModel, BaseViewHolder>(R.layout.layout_item_collection, data) {
    override fun convert(helper: BaseViewHolder, item: CollectionModel) {
        // Only the date is shown, with a year-month-day pattern; a null CREATE_DATE sets null text
        // instead of formatting.
        helper.setText(R.id.tv_title, item.CL_INFO_TITLE)
            .setText(R.id.tv_date, item.CREATE_DATE?.let { BrowserMenus.formatDate(it, SimpleDateFormat("yyyy-MM-dd")) })
    }
}
