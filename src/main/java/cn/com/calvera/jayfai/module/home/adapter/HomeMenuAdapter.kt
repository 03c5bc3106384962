/*
 * Draws each MenuBean as a grid cell with a name, an icon and a count badge. The icon is greyed
 * out when the entry has no busikey.
 */
package cn.com.calvera.jayfai.module.home.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.home.model.MenuBean
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 首页、圈子的菜单宫格
 */
class HomeMenuAdapter(data: MutableList<MenuBean>?) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.layout_item_menu, data) {

    override fun convert(helper: BaseViewHolder, item: MenuBean) {
        helper.setText(R.id.tv_menu, item.name)
            .setImageResource(R.id.imgv_icon, item.imgName)
            .setVisible(R.id.imgv_menu_action, false)
        // The badge is hidden at zero. Above 99 it is capped as text, so 150 shows "99+" and 42
        // shows "42".
        if (item.count == 0) {
            helper.setVisible(R.id.tv_count, false)
        } else {
            val count = if (item.count > 99) "99+" else item.count.toString()
            helper.setVisible(R.id.tv_count, true).setText(R.id.tv_count, count)
        }
        // 没有业务key的菜单显示为灰色
        val matrix = ColorMatrix()
        if (StringUtils.isEmpty(item.busikey))
            matrix.setSaturation(0f)
        // The filter is set on every bind, using an untouched identity matrix when busikey is
        // present. A recycled view that was grey for an earlier item therefore returns to full
        // colour.
        helper.getView<ImageView>(R.id.imgv_icon).colorFilter = ColorMatrixColorFilter(matrix)
    }
}
