package cn.com.calvera.jayfai.module.common.adapter

import cn.com.calvera.jayfai.module.common.adapter.provider.detail.CustomLayoutProvider
import cn.com.calvera.jayfai.module.common.adapter.provider.detail.KeyValueItemProvider
import cn.com.calvera.jayfai.module.common.adapter.provider.detail.RecyclerViewItemProvider
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * 详情列表：按CommonDetailModel的itemType选择行的提供者（0键值对、1列表、3自定义布局）
 */
class CommonDetailKeyValueAdapter(data: MutableList<CommonDetailModel<*>>?) :
    MultipleItemRvAdapter<CommonDetailModel<*>, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(t: CommonDetailModel<*>): Int = t.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(KeyValueItemProvider())
        mProviderDelegate.registerProvider(RecyclerViewItemProvider())
        mProviderDelegate.registerProvider(CustomLayoutProvider())
    }
}
