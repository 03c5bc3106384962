/*
 * Adapter that fills one layout_item_devmenu row per DevMenuItem, writing only the item's name
 * into tv_devmenu_name; each item's extra string is never displayed. The constructor takes a raw
 * List, so element types are not checked at compile time.
 */
package cn.com.calvera.android.kindframe.common.developer.adapter;

import androidx.annotation.Nullable;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.common.developer.bean.DevMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DevMenudapter extends BaseQuickAdapter<DevMenuItem, com.chad.library.adapter.base.BaseViewHolder> {

    public DevMenudapter(@Nullable List data) {
        super(R.layout.layout_item_devmenu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevMenuItem item) {
        helper.setText(R.id.tv_devmenu_name, item.getName());
    }
}
