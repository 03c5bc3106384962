/*
 * Renders each information row with TITLE as it is. ISSUE_DATE is passed to
 * BrowserMenus.formatDate with a yyyy-MM-dd pattern.
 */
package cn.com.calvera.jayfai.module.information.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.information.model.InformationModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat

/**
 * One information item per row: its title and issue day.
 */
class InformationListAdapter(data: List<InformationModel>?) :
    BaseQuickAdapter<InformationModel, BaseViewHolder>(R.layout.layout_item_information, data) {
    override fun convert(helper: BaseViewHolder, item: InformationModel) {
        // A new SimpleDateFormat is built on every bind, so no formatter instance is shared
        // between calls.
        helper.setText(R.id.tv_title, item.TITLE)
            .setText(R.id.tv_date, BrowserMenus.formatDate(item.ISSUE_DATE, SimpleDateFormat("yyyy-MM-dd")))
    }
}
