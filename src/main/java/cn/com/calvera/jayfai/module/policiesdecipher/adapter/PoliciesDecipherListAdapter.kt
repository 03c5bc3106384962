/*
 * Binds title and time text exactly as PoliciesListAdapter does, sharing its layout and model, and
 * a null value leaves that TextView empty.
 */
package cn.com.calvera.jayfai.module.policiesdecipher.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.policies.model.InfomationListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 政策解读列表: title and time.
 */
class PoliciesDecipherListAdapter(list: MutableList<InfomationListModel>?) : BaseQuickAdapter<InfomationListModel, BaseViewHolder>(
        R.layout.layout_item_policies_list, list) {

    override fun convert(helper: BaseViewHolder, item: InfomationListModel) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_date, item.time)
    }
}
