/*
 * Binds each event type's name and count into a row, where a null name shows as blank and the
 * count becomes text through toString.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.model.EventListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 按事件类型列出数量
 */
class EventListAdapter(data: MutableList<EventListModel.EventCount>?) :
    BaseQuickAdapter<EventListModel.EventCount, BaseViewHolder>(R.layout.layout_item_event_count, data) {

    override fun convert(helper: BaseViewHolder, item: EventListModel.EventCount) {
        helper.setText(R.id.tv_event_name, item.name ?: "")
            .setText(R.id.tv_event_count, item.count.toString())
    }
}
