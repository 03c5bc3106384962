/*
 * Fills each apply-record list row from one model, putting the title and creation date into text
 * views behind fixed Chinese prefixes. STATUS then picks the status label text and its background
 * drawable. The rejection-reason view is hidden at the start of every bind and is shown again only
 * for a rejected record.
 */
package cn.com.calvera.jayfai.module.personal.adapter

import android.widget.TextView
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.personal.model.QiyeApplyRecordModel
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat

class QiyeApplyRecordAdapter(list: List<QiyeApplyRecordModel>?) :
    BaseQuickAdapter<QiyeApplyRecordModel, BaseViewHolder>(R.layout.layout_item_qiye_apply_record, list) {
    override fun convert(helper: BaseViewHolder, item: QiyeApplyRecordModel) {
        helper.setText(
            R.id.tv_name, "惠企政策：" + item.DETAIL_TITLE
        ).setText(
            R.id.tv_date,
            "申报时间：" + TimeUtils.date2String(item.CREATE_DATE, SimpleDateFormat("yyyy-MM-dd"))
        )
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // Rows are recycled, so this reset stops a row last bound to a rejected record from
        // keeping its reason visible.
        helper.setGone(R.id.tv_backreason, false)
        // A STATUS outside 1–3 changes neither the text nor the background of tv_status.
        when (item.STATUS) {
            1 -> {
                tvStatus?.setText("待审核")
                helper.setBackgroundRes(
                    R.id.tv_status,
                    R.drawable.bg_tv_qiye_apply_record_forexamine
                )
            }
            2 -> {
                tvStatus?.setText("通过")
                helper.setBackgroundRes(
                    R.id.tv_status,
                    R.drawable.bg_tv_qiye_apply_record_pass
                )
            }
            3 -> {
                tvStatus?.setText("驳回")
                // Only status 3 shows tv_backreason and fills in the rejection reason.
                helper.setGone(R.id.tv_backreason, true)
                    .setText(R.id.tv_backreason, "驳回原因：" + item.REJECT_REASON)
                    .setBackgroundRes(R.id.tv_status, R.drawable.bg_tv_qiye_apply_record_back)
            }
        }
    }

}
