/*
 * Tracks one picked file on its way to the server; SelectedImagesAdapter shows the enclosure once
 * it is set and the local file until then.
 */
package cn.com.calvera.jayfai.module.common.model

import cn.com.calvera.android.kindframe.java.bean.Enclosure
import com.luck.picture.lib.entity.LocalMedia

/**
 * 待上传的附件：id先为本地生成的id，上传成功后换为服务端的uid，status为100表示已上传
 */
class UploadAttachmentModel(var id: String?, var file: LocalMedia?) {
    var status: Int = 0
    var enclosure: Enclosure? = null
}
