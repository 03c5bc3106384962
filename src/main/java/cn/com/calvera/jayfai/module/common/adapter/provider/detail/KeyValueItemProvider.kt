/*
 * A detail-list provider for TYPE_KEYVALUE rows. It binds an item's key and value into two text
 * views of the keyvalue layout.
 */
package cn.com.calvera.jayfai.module.common.adapter.provider.detail

import android.widget.TextView
import common.detail.provider.CommonDetailProvider
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder

class KeyValueItemProvider : CommonDetailProvider() {
    override fun kindConvert(helper: BaseViewHolder?, item: CommonDetailModel<*>?, position: Int) {
        // A null value is bound as an empty string, while a null key is passed on as it is.
        helper?.setText(R.id.tv_colunm, item?.key)
                ?.setText(R.id.tv_value, item?.value ?: "")
        // Only the value text is made selectable, so the user can copy it but not the label.
        helper?.getView<TextView>(R.id.tv_value)?.setTextIsSelectable(true)
    }

    override fun kindLayout(): Int = R.layout.layout_item_detail_keyvalue

    override fun kindViewType(): Int = CommonDetailModel.TYPE_KEYVALUE // 键值对的type
}
