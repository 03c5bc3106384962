/*
 * Fills the four TextViews of each opinion row straight from the model's strings with no
 * formatting, so OPERATE_TIME appears as the text the server sent.
 */
package cn.com.calvera.jayfai.module.opinion.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.opinion.model.OpinionListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One handled workflow step per row: step name, handler, time and opinion.
 */
class OpinionAdapter(data: MutableList<OpinionListModel>?) :
    BaseQuickAdapter<OpinionListModel, BaseViewHolder>(R.layout.layout_item_opinion, data) {
    override fun convert(helper: BaseViewHolder, item: OpinionListModel) {
        // A null field leaves its TextView empty rather than failing.
        helper.setText(R.id.tv_activity_name, item.ACTIVITY_NAME)
            .setText(R.id.tv_opname, item.OPNAME)
            .setText(R.id.tv_date, item.OPERATE_TIME)
            .setText(R.id.tv_opinion, item.OPINION)
    }
}
