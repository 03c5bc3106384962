/*
 * Handles a tap on an attachment row by downloading that attachment while a dialog is shown. The
 * item at the tapped position is read as an Enclosure, and the download URL is built from it. The
 * target path is KindConfig.getFilePath() plus the name and suffix.
 */
package cn.com.calvera.jayfai.module.common

import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.activity.DownloadManager
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.bean.Enclosure
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File

class EnclosureClickListener: BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = view.context
        val enclosure: Enclosure? = adapter.getItem(position) as Enclosure?
        enclosure?.apply {
            val fileName = enclosure.name + "." + enclosure.suffix
            // A file name with a slash or the platform separator is dropped so the file stays in
            // the target folder. For example, name "../x" with suffix "pdf" gives "../x.pdf",
            // which returns here without a download.
            if (fileName.contains('/') || fileName.contains(File.separatorChar)) {
                return
            }
            DownloadManager.downloadShowingDialogTo(
                    context,
                    DownloadUrls.buildDownloadUrl(enclosure),
                    KindConfig.getFilePath() + fileName)

        }
    }
}
