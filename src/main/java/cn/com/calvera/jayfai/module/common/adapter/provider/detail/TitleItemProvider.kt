/*
 * Provides title rows for detail lists by putting the row's key into the title text view.
 */
package cn.com.calvera.jayfai.module.common.adapter.provider.detail

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder
import common.detail.provider.CommonDetailProvider

/**
 * 详情的标题行（TYPE_TITLE），显示key
 */
class TitleItemProvider : CommonDetailProvider() {
    override fun kindConvert(holder: BaseViewHolder?, data: CommonDetailModel<*>?, position: Int) {
        // With a null holder nothing happens, and a null row sets null text.
        holder?.setText(R.id.tv_detail_row_title, data?.key)
    }

    override fun kindLayout(): Int = R.layout.layout_item_detail_title

    /**
     * Must equal the itemType of title rows, because the adapter maps each row to a provider by
     * this value.
     */
    override fun kindViewType(): Int = CommonDetailModel.TYPE_TITLE
}
