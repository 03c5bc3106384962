package cn.com.calvera.jayfai.module.home.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.home.model.MenuSection
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Sectioned menu grid: item rows use layout_item_menu and header rows use layout_item_menu_head.
 */
class HomeSectionMenuAdapter(data: MutableList<MenuSection>?) : BaseSectionQuickAdapter<MenuSection, BaseViewHolder>(R.layout.layout_item_menu, R.layout.layout_item_menu_head, data) {
    var isEdit:Boolean=false
    override fun convert(helper: BaseViewHolder, item: MenuSection) {
        val menu = item.t
        helper.setText(R.id.tv_menu, menu?.name)
        // The add/delete action shows only in edit mode and only when StringUtils.isEmpty(busikey) is false. The
        // count badge is hidden while it is shown.
        if (isEdit && !StringUtils.isEmpty(menu?.busikey)){
            helper.setVisible(R.id.imgv_menu_action, true).setVisible(R.id.tv_count, false)
            // Throws if the bean or isHaven is null. Both icons register the same click id, so the
            // click handler must check isHaven itself.
            if (menu?.isHaven!!)
                helper.setImageResource(R.id.imgv_menu_action, R.drawable.ic_menu_delete).addOnClickListener(R.id.imgv_menu_action)
            else
                helper.setImageResource(R.id.imgv_menu_action, R.drawable.ic_menu_add).addOnClickListener(R.id.imgv_menu_action)
        }else {
            helper.setVisible(R.id.imgv_menu_action, false)
            if (menu?.count ==0){
                helper.setVisible(R.id.tv_count,false)
            }else {
                // A null bean or count fails the check above and then throws here. For example,
                // 150 shows as "99+" and 42 shows as "42".
                val count = if (menu?.count!! > 99) "99+" else menu?.count.toString()
                helper.setVisible(R.id.tv_count, true).setText(R.id.tv_count, count)
            }
        }
        // Throws if the bean is null. imgName is a drawable resource, so it is set directly.
        helper.setImageResource(R.id.imgv_icon, menu?.imgName!!)
        // View holders are recycled, so the filter is set on every bind. The identity matrix
        // clears grey left over from an earlier item.
        val mColorMatrix = ColorMatrix()
        // Grey out menus without a business key
        if (StringUtils.isEmpty(menu?.busikey))
            mColorMatrix.setSaturation(0f)
        val saturationFilter = ColorMatrixColorFilter(mColorMatrix)
        (helper.getView<View>(R.id.imgv_icon) as ImageView).colorFilter = saturationFilter
    }

    override fun convertHead(helper: BaseViewHolder, item: MenuSection) {
        helper.setText(R.id.tv_head_name, item.header)
    }
}
