/*
 * Fills each row of layout_item_commonword with a common word's title and its type name.
 */
package cn.com.calvera.jayfai.module.handle.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.handle.model.CommonWordModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 常用词列表
 */
class CommonWordAdapter(data: MutableList<CommonWordModel>?) :
    BaseQuickAdapter<CommonWordModel, BaseViewHolder>(R.layout.layout_item_commonword, data) {

    override fun convert(helper: BaseViewHolder, item: CommonWordModel) {
        // A null title or type name sets null text, which a TextView shows as empty.
        helper.setText(R.id.tv_commonword_title, item.TITLE)
        helper.setText(R.id.tv_commonword_type, item.SYS_TYPE_NAME)
    }
}
