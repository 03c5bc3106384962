package cn.com.calvera.jayfai.module.messageremind.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.messageremind.model.MessageRemindModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat

/**
 * One message per row: title, time and an unread mark. The row body ("content") opens the
 * message and "tv_delete" deletes it; both are child clicks handled by the list fragment.
 */
class MessageRemindListAdapter(data: List<MessageRemindModel>?) :
    BaseQuickAdapter<MessageRemindModel, BaseViewHolder>(R.layout.layout_item_message_remind, data) {
    override fun convert(helper: BaseViewHolder, item: MessageRemindModel) {
        helper.setText(R.id.tv_title, item.MES_TITLE)
            .setText(R.id.tv_date, item.CREATE_DATE?.let { BrowserMenus.formatDate(it, SimpleDateFormat("yyyy-MM-dd HH:mm")) })
            .setGone(R.id.view_unread, item.MES_STATE != 1)
            .addOnClickListener(R.id.content, R.id.tv_delete)
    }
}
