/*
 * Fills each row of layout_item_browser_record from a BrowserRecordModel, showing the item's title
 * and the moment it was opened.
 */
package cn.com.calvera.jayfai.module.browserrecord.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.browserrecord.model.BrowserRecordModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat

/**
 * One browsed item per row: its title and when it was opened.
 */
class BrowserRecordListAdapter(data: List<BrowserRecordModel>?) :
    BaseQuickAdapter<BrowserRecordModel, BaseViewHolder>(R.layout.layout_item_browser_record, data) {
    override fun convert(helper: BaseViewHolder, item: BrowserRecordModel) {
        // A null CREATE_DATE skips formatting and sets null text; otherwise the epoch value goes
        // to BrowserMenus.formatDate with a year-month-day hour:minute pattern.
        helper.setText(R.id.tv_title, item.TITLE)
            .setText(R.id.tv_date, item.CREATE_DATE?.let { BrowserMenus.formatDate(it, SimpleDateFormat("yyyy-MM-dd HH:mm")) })
    }
}
