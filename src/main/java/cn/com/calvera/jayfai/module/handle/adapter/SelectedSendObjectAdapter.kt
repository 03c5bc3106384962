/*
 * Lists the send objects already chosen for a following step, one row per SendObjectModel, with
 * only its OPNAME written into the row's name view.
 */
package cn.com.calvera.jayfai.module.handle.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.handle.model.SendObjectModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 后续环节中已选的发送对象
 */
class SelectedSendObjectAdapter(data: MutableList<SendObjectModel>?) :
    BaseQuickAdapter<SendObjectModel, BaseViewHolder>(R.layout.layout_item_selected_sendobject, data) {

    override fun convert(helper: BaseViewHolder, item: SendObjectModel) {
        helper.setText(R.id.tv_sendobject_name, item.OPNAME)
    }
}
