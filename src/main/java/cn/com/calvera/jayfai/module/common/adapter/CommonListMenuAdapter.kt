/*
 * Fills each menu row from a CommonListMenuModel, setting the icon resource and the title text.
 */
package cn.com.calvera.jayfai.module.common.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.CommonListMenuModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 菜单选择列表：图标加标题
 */
class CommonListMenuAdapter(data: List<CommonListMenuModel>?) :
    BaseQuickAdapter<CommonListMenuModel, BaseViewHolder>(R.layout.layout_item_common_list_menu, data) {

    override fun convert(helper: BaseViewHolder, item: CommonListMenuModel) {
        // icon is passed as a resource id; 0 leaves the image empty.
        helper.setImageResource(R.id.imgv_menu_icon, item.icon)
            .setText(R.id.tv_menu_title, item.title)
    }
}
