/*
 * Adapts the adapter's item-provider hooks for CommonDetailModel rows. viewType, layout and
 * convert each forward to the abstract kind methods, so a subclass supplies only those three.
 */
package common.detail.provider

import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class CommonDetailProvider : BaseItemProvider<CommonDetailModel<*>, BaseViewHolder>() {
    abstract fun kindViewType(): Int
    
    abstract fun kindLayout(): Int
    
    override fun viewType(): Int = kindViewType()
    
    override fun layout(): Int = kindLayout()
    
    abstract fun kindConvert(holder: BaseViewHolder?, data: CommonDetailModel<*>?, position: Int): Unit
    
    override fun convert(helper: BaseViewHolder?, item: CommonDetailModel<*>?, position: Int): Unit {
        // The holder and item are passed through unchanged, nulls included.
        kindConvert(helper, item, position)
    }
}
