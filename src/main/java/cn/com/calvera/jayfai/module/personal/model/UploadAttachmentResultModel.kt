package cn.com.calvera.jayfai.module.personal.model

/**
 * Reply of "upload_attachment": the server's uid for the uploaded file and its size in bytes.
 */
class UploadAttachmentResultModel {
    var uid: String? = null
    var size: Long? = null
}
