/*
 * Binds each matched policy's TITLE and registers tv_apply for child clicks, so a tap on the
 * button reaches the adapter's item-child click listener rather than the row's item click.
 */
package cn.com.calvera.jayfai.module.policies.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.information.model.InformationModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 政策速配结果: policy title with an apply button (tv_apply, a child click).
 */
class InformationMatchListAdapter(list: MutableList<InformationModel>?) : BaseQuickAdapter<InformationModel, BaseViewHolder>(
        R.layout.layout_item_information_match, list) {

    override fun convert(helper: BaseViewHolder, item: InformationModel) {
        helper.setText(R.id.tv_title, item.TITLE)
                .addOnClickListener(R.id.tv_apply)
    }
}
