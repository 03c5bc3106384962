/*
 * Loads each string item into a thumbnail through the app's image loader.
 */
package cn.com.calvera.jayfai.module.common.adapter

import android.widget.ImageView
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.jayfai.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 图片地址列表（九宫格缩略图）
 */
class ImagesAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_images, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Each item is handed to the loader unchanged, so it must already be a full address or a
        // local path.
        KindImageLoader.getInstance().load(item).into(helper.getView<ImageView>(R.id.imgv_show))
    }
}
