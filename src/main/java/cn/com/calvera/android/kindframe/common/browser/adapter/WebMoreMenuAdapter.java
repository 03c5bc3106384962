/*
 * Binds each WebMenuItem of a list into one row of the menu layout, putting the title in the text
 * view and an icon looked up from the item's icon name.
 */
package cn.com.calvera.android.kindframe.common.browser.adapter;

import androidx.annotation.Nullable;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.common.browser.menu.WebMenuItem;
import cn.com.calvera.android.kindframe.file.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 菜单
 */

public class WebMoreMenuAdapter extends BaseQuickAdapter<WebMenuItem, BaseViewHolder> {

    /**
     * Every row uses the same item layout, and the given list, which may be null, becomes the
     * adapter's data.
     */
    public WebMoreMenuAdapter(@Nullable List<WebMenuItem> data) {
        super(R.layout.kind_frame_layout_item_web_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebMenuItem item) {
        // The icon name is turned into a drawable id each time a row is bound, through
        // FileUtils.getDrawableId, so items carry only a name and never a resource id.
        helper.setImageResource(R.id.imgv_icon, FileUtils.getDrawableId(mContext, item.getIconName()))
                .setText(R.id.tv_menu, item.getTitle());
    }
}
