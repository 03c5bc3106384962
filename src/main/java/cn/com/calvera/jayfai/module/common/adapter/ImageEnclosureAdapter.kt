/*
 * Loads each attachment of a detail page into its own image view through the app's image loader.
 */
package cn.com.calvera.jayfai.module.common.adapter

import android.widget.ImageView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.bean.Enclosure
import cn.com.calvera.jayfai.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 详情页的附件图片列表
 */
class ImageEnclosureAdapter(data: MutableList<Enclosure>?) :
    BaseQuickAdapter<Enclosure, BaseViewHolder>(R.layout.layout_item_image_enclosure, data) {

    override fun convert(helper: BaseViewHolder, item: Enclosure) {
        // The base URL and the download path are joined with no separator, so one of them has to
        // supply the slash between them.
        KindImageLoader.getInstance().load(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(item))
            .into(helper.getView<ImageView>(R.id.imgv_image))
    }
}
