/*
 * Runs a company-certification form with five text fields and one business-licence image, which
 * must be picked, uploaded and confirmed before the form can be sent. A picked image is added to
 * mImageData under a random temporary id, and its compressed file is sent as base64. success()
 * then swaps that id for the server uid, marks the row with status 100 and sends a confirm
 * request. checkForm requires every row to reach status 100, getDetailData joins the ids into the
 * YYZZ field, and onClick submits it all. restfulSuccess then stores the new status on the
 * logged-in user, posts an event and closes the screen.
 */
package cn.com.calvera.jayfai.module.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.hutool.core.util.IdUtil
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.file.FileUtils
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.bean.KindUser
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.KindActionSheet
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.adapter.SelectedImagesAdapter
import cn.com.calvera.jayfai.module.common.model.CommonTypeModel
import cn.com.calvera.jayfai.module.common.model.EnclosureExtends
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.common.model.UploadAttachmentModel
import cn.com.calvera.jayfai.module.personal.model.UploadAttachmentResultModel
import cn.com.calvera.jayfai.widget.PictureImageEngine
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 企业认证
 *
 */
class QiyeAuthenticationActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    /**
     * Grid of picked licence images; initEnclosureRecyclerView gives it four columns and an add
     * tile as its footer.
     */
    @BindView(R.id.rclv_enclosure)
    @JvmField
    var mRclvEnclosure: RecyclerView? = null
    /**
     * ButterKnife binds this and the four EditTexts below it; checkForm requires each to be
     * non-empty, and getDetailData sends their text under fixed keys.
     */
    @BindView(R.id.edt_qnyyze)
    @JvmField
    var mEdtQnyeze: EditText? = null
    @BindView(R.id.edt_bnzjyyze)
    @JvmField
    var mEdtBnzjyyze: EditText? = null
    @BindView(R.id.edt_ssszd)
    @JvmField
    var mEdtSsszd: EditText? = null
    @BindView(R.id.edt_lxr)
    @JvmField
    var mEdtLxr: EditText? = null
    @BindView(R.id.edt_lxfs)
    @JvmField
    var mEdtLxfs: EditText? = null

    /**
     * Null until initEnclosureRecyclerView creates it, which is why every use checks it for null
     * first.
     */
    private var mSelectedImagesAdapter: SelectedImagesAdapter? = null
    /**
     * Rows for picked attachments, handed to the adapter. onActivityResult appends to it, the
     * delete button removes rows through the adapter, and showBigImage and showSelectImageMenu
     * read it.
     */
    private var mImageData: MutableList<UploadAttachmentModel> = ArrayList()
    companion object {
        const val REQUEST_PICK_PHOTO = 101//拍照或者从相册选择
        const val REQUEST_UPLOAD_ATTACHMENT = 105//上传附件
        const val REQUEST_CONFIRM_UPLOAD = 106//确认上传
        const val REQUEST_SAVE_USER = 102//提交认证信息
        const val REQUEST_CODE_TYPE = 101//加载类型数据
        // Keys of the attr map sent with each upload request; success() reads them back from its
        // attrs to find the matching row and to build the confirm request.
        const val KEY_UPLOAD_ATTACHMENT_ID = "key_uploadattatchment_id"
        const val KEY_UPLOAD_ATTACHMENT_NAME = "key_uploadattatchment_name"
        const val KEY_UPLOAD_ATTACHMENT_SUFFIX = "key_uploadattatchment_suffix"
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so each tap shows at most
     * one toast; only a true result lets onClick send getDetailData.
     */
    private fun checkForm(): Boolean {
        if (BrowserMenus.isEmpty(mEdtQnyeze?.text.toString())) {
            ToastUtils.showShort("请输入去年营业总额")
            return false
        }
        if (BrowserMenus.isEmpty(mEdtBnzjyyze?.text.toString())) {
            ToastUtils.showShort("请输入本年至今营业总额")
            return false
        }
        if (BrowserMenus.isEmpty(mEdtSsszd?.text.toString())) {
            ToastUtils.showShort("请输入税务登记机关")
            return false
        }
        if (BrowserMenus.isEmpty(mEdtLxr?.text.toString())) {
            ToastUtils.showShort("请输入联系人")
            return false
        }
        if (BrowserMenus.isEmpty(mEdtLxfs?.text.toString())) {
            ToastUtils.showShort("请输入联系方式")
            return false
        }
        // At least one licence attachment is required, and each must have its server uid: status
        // 100 is set in success() once its upload returns.
        if (mSelectedImagesAdapter != null && mSelectedImagesAdapter!!.data != null && mSelectedImagesAdapter!!.data!!.size == 0) {//营业执照附件至少上传一张
            ToastUtils.showShort("请选择营业执照附件")
            return false
        }
        if (mSelectedImagesAdapter?.data?.find { it.status != 100 } != null) {
            ToastUtils.showShort("请等待附件上传完成")
            return false
        }
        return true
    }

    /**
     * Builds the save_userEdit body from the form; the LinkedHashMap keeps the keys in the order
     * they are put.
     */
    private fun getDetailData(): Map<String, Any> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["QNYYSR"] = mEdtQnyeze?.text.toString()
        params["YYSR"] = mEdtBnzjyyze?.text.toString()
        params["TAXORG"] = mEdtSsszd?.text.toString()
        params["LXR"] = mEdtLxr?.text.toString()
        params["LXRJDHHM"] = mEdtLxfs?.text.toString()
        // 营业执照附件上传对应字符串
        var uploadResult = ""
        val list = mSelectedImagesAdapter?.data
        if (list != null) {
            val size = list.size
            // Joins attachment ids with commas, e.g. ids "a" and "b" give "a,b", and an empty list
            // gives "". checkForm lets no row through before its upload returned its server uid.
            for (i in 0 until size) {
                uploadResult += list[i].id
                if (i != list.size - 1) {
                    uploadResult += ","
                }
            }
        }
        params["YYZZ"] = uploadResult
        return params
    }

    /**
     * Lists only the camera permission, which the camera path in takePhoto uses.
     */
    override fun getRequiredPermissions(): Array<String> {
        return arrayOf<String>(android.Manifest.permission.CAMERA)
    }

    /**
     * Builds the injection component around a JavaModule for this activity and injects this
     * activity through it.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun initData() {}
    /**
     * Sets the toolbar title, then builds the attachment grid.
     */
    override fun initViews() {
        setupToolBar().setTitle("企业等级认证")
        initEnclosureRecyclerView()
    }

    /**
     * Wires the grid in a fixed order: layout manager, adapter, binding, footer tile and click
     * handling.
     */
    private fun initEnclosureRecyclerView() {
        if (mRclvEnclosure != null) {
            mRclvEnclosure!!.layoutManager = GridLayoutManager(context, 4)
        }
        mSelectedImagesAdapter = SelectedImagesAdapter(mImageData)
        if (mRclvEnclosure != null) {
            mRclvEnclosure!!.adapter = mSelectedImagesAdapter
        }
        if (mSelectedImagesAdapter != null) {
            // getViewByPosition, which showBigImage uses to find thumbnails, looks views up
            // through the RecyclerView bound here.
            mSelectedImagesAdapter!!.bindToRecyclerView(mRclvEnclosure)
        }
        if (mSelectedImagesAdapter != null) {
            // The footer tile opens the photo menu and passes the current rows, so their files
            // come up as already selected in the picker.
            mSelectedImagesAdapter!!.addFooterView(getFooterAddView(mRclvEnclosure, View.OnClickListener {
                showSelectImageMenu(
                    mImageData
                )
            }), 0)
        }
        if (mSelectedImagesAdapter != null) {
            // Lays the footer out as a grid cell next to the images rather than as a full-width
            // row.
            mSelectedImagesAdapter!!.setFooterViewAsFlow(true)
        }
        if (mSelectedImagesAdapter != null) {
            // Child clicks inside a row: the delete icon removes that row, and the thumbnail opens
            // the full-screen viewer at the same position.
            mSelectedImagesAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                when (view!!.id) {
                    R.id.imgv_delete -> {
                        if (null != mSelectedImagesAdapter) {
                            // Removing the only row empties the list, so onActivityResult accepts
                            // a new pick again.
                            mSelectedImagesAdapter!!.remove(position)
                        }
                    }
                    R.id.imgv_selected -> {
                        showBigImage(position)
                    }
                }
            }
        }
    }

    /**
     * Builds one source per row for the viewer. A row that already has a server enclosure is shown
     * from the base URL plus its download path; otherwise the local compressed file path is used.
     */
    private fun showBigImage(position: Int) {
        val list: MutableList<Any> = ArrayList()
        val count = mImageData.size
        if (count != 0) {
            for (i in 0 until count) {
                val model = mImageData[i]
                if (model.enclosure != null) {
                    val imageUrl = KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(model.enclosure!!)
                    list.add(imageUrl)
                } else {
                    val file = model.file
                    if (file != null) {
                        val compressPath = file.compressPath
                        if (compressPath != null) list.add(compressPath)
                    }
                }
            }
        }
        // Opens the viewer at the tapped position, using the tapped thumbnail as its source view.
        // The listener swaps in the thumbnail of whichever page is shown, so closing the viewer
        // animates back to the matching cell.
        XPopup.Builder(context)
            .asImageViewer(mSelectedImagesAdapter?.getViewByPosition(position, R.id.imgv_selected) as ImageView, position,
                list,
                OnSrcViewUpdateListener { popupView: ImageViewerPopupView, pos: Int -> popupView.updateSrcView(mSelectedImagesAdapter?.getViewByPosition(pos, R.id.imgv_selected) as ImageView) },
                ImageLoader()
            ).show()
    }

    /**
     * 选择照片类型
     * @param uploadAttachments
     */
    private fun showSelectImageMenu(uploadAttachments: List<UploadAttachmentModel>) {
        // Action sheet with two choices plus cancel; a tap outside closes it.
        KindActionSheet.createBuilder(context, supportFragmentManager)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles("拍摄照片", "从相册选择")
            .setCancelableOnTouchOutside(true)
            .setListener(object : KindActionSheet.ActionSheetListener {
                override fun onOtherButtonClick(sheet: KindActionSheet?, which: Int) {
                    // Collects the LocalMedia of the existing rows and skips rows without a file,
                    // so the picker opens with them preselected.
                    val selectedMedia: MutableList<LocalMedia> = ArrayList()
                    for (model in uploadAttachments) {
                        if (model != null) {
                            val file = model.file
                            if (file != null) {
                                selectedMedia.add(file)
                            }
                        }
                    }
                    // Index 0 is the first extra button, the camera; any other index opens the
                    // album.
                    if (which == 0) {
                        takePhoto(REQUEST_PICK_PHOTO, selectedMedia)
                    } else {
                        // Single selection with maxNum 0, so openAlbum sets no maximum count; both
                        // paths report back under REQUEST_PICK_PHOTO.
                        openAlbum(REQUEST_PICK_PHOTO, true, selectedMedia, 0)
                    }
                }
                override fun onDismiss(sheet: KindActionSheet?, isCancel: Boolean) {}
            }).show()
    }

    /**
     * Inflates the add tile against the grid for its layout params without attaching it, because
     * addFooterView attaches it.
     */
    private fun getFooterAddView(parent: ViewGroup?, listener: View.OnClickListener): View? {
        val footerSelectImage =
            layoutInflater.inflate(R.layout.footer_select_image, parent, false)
        footerSelectImage.setOnClickListener(listener)
        return footerSelectImage
    }

    /**
     * 选择用户输入类型的数据选择列表
     * @param data
     * @param type
     */
    private fun showSelectType(data: List<CommonTypeModel>?, type: Int) {
        var count = 0
        if (data != null) {
            count = data.size
        }
        if (count != 0) {
            val items = arrayOfNulls<CharSequence>(count)
            for (i in data!!.indices) {
                items[i] = data[i].dmnr
            }
            MaterialDialog.Builder(context)
                .title("请选择类型")
                .items(*items)
                .itemsCallback(object : MaterialDialog.ListCallback {
                    override fun onSelection(dialog: MaterialDialog, view: View, which: Int, text: CharSequence) {
                        selectedResultType(which, type)
                    }
                })
                .autoDismiss(true)
                .show()
        } else {
            ToastUtils.showShort("暂无类型")
        }
    }

    /**
     * 设置点击type
     * @param which
     */
    private fun selectedResultType(which: Int, type: Int) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_qiye_authentication
    }

    override fun getAction(): String {
        return "query_code_type"
    }

    /**
     * 加载类型数据
     * @param type
     * @param reqType
     */
    private fun loadTypeData(type: String, reqType: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["CODE_TYPE"] = "code.$type"
        presenter.submit(paramsBuilder().params(params).build(), reqType)
    }

    /**
     * 拍照
     * @param reqCode
     */
    private fun takePhoto(reqCode: Int, selectList: List<LocalMedia>) {
        // Opens the camera with compression on; the compressed copy's path is what
        // onActivityResult uploads and what showBigImage previews.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .setOutputCameraPath(KindConfig.getFilePath())
            .compress(true)
            .minimumCompressSize(50)
            .compressQuality(100)
            .loadImageEngine(PictureImageEngine.getInstance())
            .selectionMedia(selectList)
            .forResult(reqCode)
    }

    /**
     * 从相册选择
     * @param reqCode
     * @param singleSelect 是否单选
     */
    private fun openAlbum(
        reqCode: Int,
        singleSelect: Boolean,
        selectList: List<LocalMedia>,
        maxNum: Int,
    ) {
        // Maps the flag to the picker's selection mode: 1 when singleSelect is true, 2 otherwise.
        val multiple = if (singleSelect) 1 else 2
        // A maxNum of 0 leaves the picker's own maximum in place; any other value is passed to
        // maxSelectNum.
        if (maxNum != 0) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(maxNum) //最大张数
                .selectionMode(multiple)
                .compress(true)
                .minimumCompressSize(50)
                .compressQuality(100)
                .selectionMedia(selectList)
                .loadImageEngine(PictureImageEngine.getInstance())
                .setOutputCameraPath(KindConfig.getFilePath())
                .forResult(reqCode)
        } else {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(multiple)
                .compress(true)
                .minimumCompressSize(50)
                .compressQuality(100)
                .selectionMedia(selectList)
                .loadImageEngine(PictureImageEngine.getInstance())
                .setOutputCameraPath(KindConfig.getFilePath())
                .forResult(reqCode)
        }
    }

    /**
     * Validates first. When validation passes, it shows the loading dialog and sends the form as
     * save_userEdit under REQUEST_SAVE_USER.
     */
    @OnClick(R.id.btn_match)
    fun onClick(view: View) {
        if (view.id == R.id.btn_match) {
            if (checkForm()) {
                // restfulSuccess hides this dialog once the save succeeds.
                showLoadingDialog()
                presenter.submit(paramsBuilder()
                    .action("save_userEdit")
                    .params(getDetailData())
                    .build(), REQUEST_SAVE_USER)
            }
        }
    }

    /**
     * Turns picked media into rows and starts one upload for each new row. Only REQUEST_PICK_PHOTO
     * results with RESULT_OK are handled; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                val pickedMedia = PictureSelector.obtainMultipleResult(data)
                // Only one licence is allowed. With one row already present the whole pick is
                // dropped with a toast, so the user must delete the existing image first.
                if (mImageData.size >= 1) {
                    ToastUtils.showShort("营业执照只允许上传一张")
                    return
                }
                for (localMedia in pickedMedia) {
                    var alreadyAdded = false
                    for (i in mImageData.indices) {
                        val model = mImageData[i]
                        // Skips media whose path matches a file already in the list, so picking the
                        // same photo again adds no second row or upload.
                        if (model.file?.path == localMedia.path) {
                            alreadyAdded = true
                            break
                        }
                    }
                    if (!alreadyAdded) {
                        // Random UUID used as the row's temporary id; it also rides along with the
                        // upload so success() can find this row and replace the id with the server
                        // uid.
                        val name = IdUtil.randomUUID().toString()
                        mImageData.add(UploadAttachmentModel(name, localMedia))
                        // Uploads the compressed copy rather than the original, read from
                        // compressPath and sent as base64.
                        val file = File(localMedia.compressPath)
                        // The suffix is what follows the last dot: "IMG.1.jpg" is uploaded as
                        // "IMG.1" and "jpg", and a name with no dot gets an empty suffix.
                        val base64 = FileUtils.fileToBase64(file)
                        uploadAttachment(base64, name, file.nameWithoutExtension, file.extension)
                    }
                }
                // Redraws the grid so the new row shows while its upload is still pending.
                if (mSelectedImagesAdapter != null) {
                    mSelectedImagesAdapter!!.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    /**
     * 上传附件
     * @param base64
     */
    private fun uploadAttachment(
        base64: String,
        uid: String,
        name: String,
        suffix: String,
    ) {
        // Body of the upload request: a fixed app id, START "0" and the file content as base64.
        val params: MutableMap<String, Any?> = HashMap()
        params["APP_ID"] = "APP10007"
        params["START"] = "0"
        params["CONTENT"] = base64
        // Not part of the body. It is passed alongside the request under
        // REQUEST_UPLOAD_ATTACHMENT, and success() receives it back as attrs.
        val attr = HashMap<Any, Any>()
        attr[KEY_UPLOAD_ATTACHMENT_ID] = uid
        attr[KEY_UPLOAD_ATTACHMENT_NAME] = name
        attr[KEY_UPLOAD_ATTACHMENT_SUFFIX] = suffix
        if (presenter != null) {
            presenter.submit(paramsBuilder()
                .action("upload_attachment")
                .params(params)
                .build(), REQUEST_UPLOAD_ATTACHMENT, attr)
        }
    }

    /**
     * 确认附件上传
     */
    private fun confirmAttachment(
        uuid: String?,
        name: String?,
        suffix: String?,
    ) {
        // Second step after a successful upload: it reports the server uid together with the
        // file's original base name and suffix.
        val params: MutableMap<String, Any?> = HashMap()
        params["APP_ID"] = "APP10007"
        params["ATTACHMENT_NAME"] = name
        params["UID"] = uuid
        params["ATTACHMENT_SUFFIX"] = suffix
        if (presenter != null) {
            presenter.submit(paramsBuilder()
                .action("confirm_upload")
                .params(params)
                .build(), REQUEST_CONFIRM_UPLOAD)
        }
    }

    /**
     * Handles successful replies that carry no attrs, keyed by request code.
     */
    override fun restfulSuccess(message: String?, requestType: Int) {
        when (requestType) {
            REQUEST_CODE_TYPE -> {
                val jsonObject = JsonParser().parse(message).asJsonObject
                val typeArray: String = jsonObject["CODE_LIST"].asJsonArray.toString()
            }
            // After the save succeeds it hides the loading dialog, tells the user, notifies
            // subscribers, updates the cached user and closes the screen, in that order.
            REQUEST_SAVE_USER -> {
                hideLoading()
                ToastUtils.showShort("认证信息提交成功")
                // Posted on the default EventBus, so any subscriber to AUTH_SUCCESS can react, for
                // example to refresh after this screen closes.
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.AUTH_SUCCESS,
                    "认证信息提交成功"))
                var user: KindUser? = BaseJavaApplication.getInstance().loginUser
                if (user != null) {
                    // The login user may be null; then only saveUser runs, and it receives null.
                    user.qyStatus = 1
                }
                // Persists the changed user so the qyStatus of 1 outlives this screen.
                BaseJavaApplication.getInstance().saveUser(user)
                finish()
            }
            else -> {}
        }
    }

    /**
     * Handles replies that carry the attr map. Only upload replies are acted on here.
     */
    override fun success(
        message: String?,
        requestType: Int,
        attrs: HashMap<Any, Any>?,
    ) {
        when (requestType) {
            REQUEST_UPLOAD_ATTACHMENT -> {
                // The temporary UUID placed in attr by uploadAttachment, used to find the row this
                // reply belongs to.
                val attachment = attrs?.get(KEY_UPLOAD_ATTACHMENT_ID)
                val result = GsonUtil.fromJson(message,
                    UploadAttachmentResultModel::class.java)
                if (mSelectedImagesAdapter != null && mSelectedImagesAdapter!!.data != null) {
                    for (model in mSelectedImagesAdapter!!.data) {
                        // Replacing the id means getDetailData later sends the server uid. Setting
                        // status 100 clears this row in checkForm's wait check.
                        if (model.id == attachment) {
                            model.id = result.uid
                            model.status = 100
                            // Confirms under the new server uid, using the name and suffix carried
                            // in attrs.
                            confirmAttachment(model.id, attrs?.get(KEY_UPLOAD_ATTACHMENT_NAME)
                                .toString(), attrs?.get(KEY_UPLOAD_ATTACHMENT_SUFFIX).toString())
                        }
                    }
                }
                // Redraws the grid after the row's status changed.
                if (mSelectedImagesAdapter != null) {
                    mSelectedImagesAdapter!!.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    private fun constractEnclosure(
        model: UploadAttachmentModel,
        result: UploadAttachmentResultModel,
    ): EnclosureExtends {
        val enclosureExtends = EnclosureExtends()
        enclosureExtends.appId = "APP10007"
        enclosureExtends.flag = "N"
        enclosureExtends.saveDirect = ""
        enclosureExtends.uid = model.id
        enclosureExtends.size = result.size ?: 0L
        enclosureExtends.suffix = "jpg"
        val fileName = TimeUtils.getNowMills().toString()
        enclosureExtends.name = fileName
        enclosureExtends.originalFilename = (fileName + "." + enclosureExtends.suffix)
        return enclosureExtends
    }

    /**
     * Image loader handed to the XPopup viewer by showBigImage; each uri is a URL or local path
     * built there.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
            // Loads any source by its string form through the app's KindImageLoader.
            KindImageLoader.getInstance().load(uri.toString()).into(imageView)
        }

        override fun getImageFile(context: Context, uri: Any): File? {
            try {
                // Fetches the image file through Glide and blocks until it is ready, because get()
                // waits on the request.
                return Glide.with(context).downloadOnly().load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any failure is printed and turned into null, so the caller gets no file instead of
            // an exception.
            return null
        }
    }
}
