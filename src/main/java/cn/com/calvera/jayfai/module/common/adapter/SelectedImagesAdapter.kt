/*
 * Shows one thumbnail per picked attachment. It loads the server picture once an enclosure is set
 * and the local file until then, and it registers the delete icon and the image so the adapter's
 * child-click listener receives taps on them.
 */
package cn.com.calvera.jayfai.module.common.adapter

import android.widget.ImageView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.UploadAttachmentModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 已选图片列表：已上传的附件显示服务端图片，否则显示本地文件；imgv_delete、imgv_selected可点击
 */
class SelectedImagesAdapter(data: MutableList<UploadAttachmentModel>?) :
    BaseQuickAdapter<UploadAttachmentModel, BaseViewHolder>(R.layout.layout_item_selected_image, data) {

    override fun convert(helper: BaseViewHolder, item: UploadAttachmentModel) {
        val imageView = helper.getView<ImageView>(R.id.imgv_selected)
        val enclosure = item.enclosure
        // An enclosure is present only after the upload, and its address is built the same way as
        // in ImageEnclosureAdapter.
        if (enclosure != null) {
            KindImageLoader.getInstance().load(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(enclosure)).into(imageView)
        } else {
            // Falls back to the local path; if there is neither an enclosure nor a path, no load
            // is started.
            item.file?.path?.let { KindImageLoader.getInstance().load(it).into(imageView) }
        }
        // Both ids go to the same child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.imgv_delete)
            .addOnClickListener(R.id.imgv_selected)
    }
}
