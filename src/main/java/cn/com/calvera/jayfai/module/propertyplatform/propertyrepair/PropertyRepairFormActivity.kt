/*
 * Collects a property repair request (contact, an area picked from a code list, a description and
 * up to three photos) and submits it through the injected RestfulPresenter. Each request goes out
 * with a request code. Replies come back through restfulSuccess for the code-list load and the
 * final save, and through success for photo uploads, which also carry a cache map. Each picked
 * photo gets a random temporary id and is sent as base64; when its upload reply arrives, the model
 * takes the server uid, is set to status 100 and is confirmed. checkForm blocks submission until
 * every photo has reached status 100, and the saved form lists the photo ids joined by commas.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.file.FileUtils
import cn.com.calvera.android.kindframe.java.DownloadUrls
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
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class PropertyRepairFormActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.edt_lxfs)
    @JvmField
    var mEdtLxfs: EditText? = null

    @BindView(R.id.tv_bxquyu)
    @JvmField
    var mTvBxquyu: TextView? = null

    @BindView(R.id.edt_content)
    @JvmField
    var mEdtContent: EditText? = null

    @BindView(R.id.tv_bxqy)
    @JvmField
    var mTvBxqy: TextView? = null
    //报修区域
    private var areaDataList: MutableList<CommonTypeModel> = mutableListOf()

    //选中 字典表
    private var selectedArea: CommonTypeModel? = null


    @BindView(R.id.rclv_leave_enclosure)
    @JvmField
    var mRclvLeaveEnclosure: RecyclerView? = null
    @BindView(R.id.llayout_enclosure)
    @JvmField
    var mLlayoutEnclosure: LinearLayout? = null

    //附件适配器
    private var imagesAdapter: SelectedImagesAdapter? = null

    /**
     * Backing list handed to the adapter; onActivityResult searches it for duplicate paths and
     * showBigImage reads its sources. Each entry starts with a random UUID as id, which success
     * swaps for the server uid.
     */
    private var imageData: MutableList<UploadAttachmentModel> = mutableListOf()

    companion object {
        // Used for both camera and album results, which onActivityResult handles in one branch.
        const val REQUEST_CODE_PICK_IMAGE = 0x65
        const val REQUEST_CODE_SUBMIT = 0x66
        //上传和确认上传
        const val REQUEST_CODE_UPLOAD = 0x69
        // Neither restfulSuccess nor success has a branch for this code, so the confirm reply is
        // not read here.
        const val REQUEST_CODE_CONFIRM_UPLOAD = 0x6A

        //查询类型 代码
        const val REQUEST_CODE_SELECT_TYPE = 0x65

        //上传图片的参数 标记
        const val KEY_ATTACHMENT_ID = "key_uploadattatchment_id"
        // Keys of the cache map that uploadAttachment sends with its request and success reads
        // back; the name and suffix feed confirmAttachment.
        const val KEY_ATTACHMENT_NAME = "key_uploadattatchment_name"
        const val KEY_ATTACHMENT_SUFFIX = "key_uploadattatchment_suffix"

        //最多上传 张数
        const val MAX_IMAGE_COUNT: Int = 3

        /**
         * 织入点的原方法体：执行点击处理
         */
        @JvmStatic
        fun onClickAroundBody(host: PropertyRepairFormActivity, view: View, joinPoint: JoinPoint) {
            // Forwards the view to onClick unchanged; the join point is not read.
            host.onClick(view)
        }
    }

    /**
     * 获取布局资源 id
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_propertyrepair_form
    }

    override fun getAction(): String {
        return ""
    }

    /**
     * 获取需要申请的权限组
     * @return 返回权限数组
     */
    override fun getRequiredPermissions(): Array<String> {
        // Only the camera permission is requested; takePhoto relies on it.
        return arrayOf(
            Manifest.permission.CAMERA
        )
    }

    /**
     * 获取数据的方法
     */
    override fun initData() {
        // Only starts the area request; the list arrives later in restfulSuccess, and until then
        // tapping the area row shows the "暂无类型" toast.
        loadAreaData()
    }

    private fun loadAreaData() {
        // "LYZLQY" is sent as CODE_TYPE "code.LYZLQY" by loadTypeData.
        loadTypeData("LYZLQY", REQUEST_CODE_SELECT_TYPE)
    }

    private fun loadTypeData(type: String, requestCode: Int) {
        val params = HashMap<String, Any>()
        params["CODE_TYPE"] = "code.${type}"
        presenter.submit(paramsBuilder().action("query_code_type").params(params).build(), requestCode)
    }

    /**
     * 依赖注入
     */
    override fun initInject() {
        // Builds the component around this activity and injects it, which supplies the presenter
        // that every submit call uses.
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    /**
     * 初始化控件数据的方法
     */
    override fun initViews() {
        setupToolBar().setTitle("物业报修")
        // Shows the logged-in user's qymc for display only; getDetailData does not send it.
        mTvBxqy?.text = BaseJavaApplication.getInstance().loginUser.qyInfo.qymc
        initEnclosureRecyclerView()
    }


    /**
     * 检查表单是否填写完整
     */
    private fun checkForm(): Boolean {
        // Checks run in order, and only the first failing one shows a toast before returning
        // false.
        if (BrowserMenus.isBlank(mEdtLxfs?.text.toString())) {
            ToastUtils.showShort("请输入联系方式")
            return false
        }
        if (selectedArea == null) {
            ToastUtils.showShort("请选择报修区域")
            return false
        }
        if (BrowserMenus.isBlank(mEdtContent?.text.toString())) {
            ToastUtils.showShort("请输入报修内容")
            return false
        }
        // A photo counts as uploaded only after success sets its status to 100, so any photo still
        // uploading blocks submit; an empty list passes.
        if (imagesAdapter?.data?.find { it.status != 100 } != null) {
            ToastUtils.showShort("请等待附件上传完成")
            return false
        }
        return true
    }

    /**
     * 提交的请求参数
     */
    private fun getDetailData(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["CONTACT_PHONE"] = mEdtLxfs?.text.toString()
            // AREA_ID and AREA_NAME come from the chosen code entry's dm and dmnr.
            this["AREA_ID"] = selectedArea?.dm
            this["AREA_NAME"] = selectedArea?.dmnr
            this["textmess"] = mEdtContent?.text.toString()
            var ids = ""
            // Joins ids with commas: "u1", "u2", "u3" give "u1,u2,u3", one photo gives "u1", and
            // none gives "". success swaps the id at the same moment it sets status 100, so after
            // checkForm these are server uids.
            imagesAdapter?.data?.run {
                forEachIndexed { index, model ->
                    ids += model.id
                    if (index != size - 1) {
                        ids += ","
                    }
                }
            }
            this["ANNEX_FILE"] = ids
        }
    }

    /**
     * 初始化附件列表
     */
    private fun initEnclosureRecyclerView() {
        // Four thumbnails per row.
        mRclvLeaveEnclosure?.layoutManager = GridLayoutManager(context, 4)
        imagesAdapter = SelectedImagesAdapter(imageData)
        mRclvLeaveEnclosure?.adapter = imagesAdapter
        imagesAdapter?.bindToRecyclerView(mRclvLeaveEnclosure)
        imagesAdapter?.run {
            // The footer acts as the add button and opens the camera/album menu, passing the
            // current images as already chosen.
            addFooterView(getFooterAddView(mRclvLeaveEnclosure, View.OnClickListener { showSelectImageMenu(imageData) }), 0)
            setFooterViewAsFlow(true)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The delete icon removes the item at that position, and tapping the thumbnail
                    // opens the viewer.
                    R.id.imgv_delete -> imagesAdapter?.remove(position)
                    R.id.imgv_selected -> showBigImage(position)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PICK_IMAGE -> {
                    val list = PictureSelector.obtainMultipleResult(data)
                    // The limit is checked before anything is added, so with three photos present
                    // the whole pick is refused.
                    if (imageData.size >= MAX_IMAGE_COUNT) {
                        ToastUtils.showShort("最多只允许上传三张图片")
                        return
                    }
                    list.forEach { localMedia ->
                        if (imageData.find { it.file?.path == localMedia.path } == null) {
                            // This temporary id travels in the upload cache so success can find
                            // this model again.
                            val uid = UUID.randomUUID().toString()
                            imageData.add(UploadAttachmentModel(uid, localMedia))
                            // The compressed copy is uploaded, not the original file.
                            val file = File(localMedia.compressPath)
                            // The suffix is what follows the last dot: "a.b.jpg" is uploaded as
                            // "a.b" and "jpg", and a name with no dot gets an empty suffix.
                            // 本地文件转 base64
                            val base64Str = FileUtils.fileToBase64(file)
                            uploadAttachment(base64Str, uid, file.nameWithoutExtension, file.extension)
                        }
                    }

                    // Refreshes at once, so new entries appear before their uploads finish.
                    imagesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @OnClick(R.id.btn_submit, R.id.llayout_bxquyu)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> if (checkForm()) {
                // Shows the loading dialog before the save request; on success the restfulSuccess
                // branch closes the activity.
                showLoadingDialog()
                presenter.submit(
                    paramsBuilder().action("save_property_repair").params(getDetailData()).build(),
                    REQUEST_CODE_SUBMIT
                )
            }
            // The dialog shows whatever areaDataList holds at the time of the tap.
            R.id.llayout_bxquyu -> showSelectType(areaDataList, REQUEST_CODE_SELECT_TYPE)
        }
    }

    private fun showSelectImageMenu(selected: MutableList<UploadAttachmentModel>) {
        KindActionSheet.createBuilder(context, supportFragmentManager)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles("拍摄照片", "从相册选择")
            .setCancelableOnTouchOutside(true)
            .setListener(object : KindActionSheet.ActionSheetListener {
                override fun onOtherButtonClick(actionSheet: KindActionSheet?, index: Int) {
                    // Gathers each model's LocalMedia so the picker opens with those photos
                    // already chosen.
                    val selectedMedia = mutableListOf<LocalMedia>()
                    selected.forEach {
                        it.file?.run {
                            selectedMedia.add(this)
                        }
                    }
                    when (index) {
                        // Index 0 is "拍摄照片", and any other index opens the album.
                        0 -> takePhoto(REQUEST_CODE_PICK_IMAGE, selectedMedia)
                        else -> openAlbum(REQUEST_CODE_PICK_IMAGE, false, selectedMedia, MAX_IMAGE_COUNT)
                    }
                }

                override fun onDismiss(actionSheet: KindActionSheet?, isCancel: Boolean) {}
            })
            .show()
    }

    override fun restfulSuccess(data: String?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_SELECT_TYPE -> {
                // Expects a JSON object with a CODE_LIST array, maps each element to
                // CommonTypeModel and replaces the previous list.
                areaDataList = GsonUtil.gsonToList(
                    JsonParser().parse(data)
                        .asJsonObject["CODE_LIST"].asJsonArray.toString(),
                    CommonTypeModel::class.java
                )
            }
            REQUEST_CODE_SUBMIT -> {
                ToastUtils.showLong("提交成功")
                // Posts HandleCompleted so subscribers can react to the new report, then closes
                // the form.
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted, "提交成功"))
                finish()
            }
        }
    }

    override fun success(data: String?, requestCode: Int, cache: HashMap<Any, Any>?) {
        when (requestCode) {
            REQUEST_CODE_UPLOAD -> {
                // The temporary UUID that uploadAttachment stored for this request.
                val id = cache?.get(KEY_ATTACHMENT_ID)
                val result = GsonUtil.fromJson<UploadAttachmentResultModel>(data, UploadAttachmentResultModel::class.java)
                imagesAdapter?.data?.run {
                    forEach {
                        // Example: the model with temp id "abc" becomes result.uid, for instance
                        // "f9", with status 100, and is then confirmed under "f9" with the cached
                        // name and suffix.
                        if (it.id == id) {
                            it.id = result.uid
                            it.status = 100
                            confirmAttachment(it.id, cache?.get(KEY_ATTACHMENT_NAME).toString(), cache?.get(KEY_ATTACHMENT_SUFFIX).toString())
                        }
                    }
                }
                imagesAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showSelectType(data: MutableList<CommonTypeModel>, requestCode: Int) {
        when {
            data.isNotEmpty() -> {
                // 提取一个仅有title的新数组
                val arr = Array(data.size) { data[it].dmnr }
                MaterialDialog.Builder(context)
                    .title("请选择类型")
                    .items(*arr)
                    .itemsCallback { _, _, which, _ ->
                        selectArea(which, requestCode)
                    }
                    .autoDismiss(true)
                    .show()
            }
            else -> {
                ToastUtils.showLong("暂无类型")
            }
        }
    }

    private fun getFooterAddView(recyclerView: ViewGroup?, listener: View.OnClickListener): View {
        // Inflates against the list so the layout params fit, without attaching, because the
        // adapter adds the view itself.
        val view = layoutInflater.inflate(R.layout.footer_select_image, recyclerView, false)
        view.setOnClickListener(listener)
        return view
    }

    private fun takePhoto(requestCode: Int, selected: MutableList<LocalMedia>) {
        // Captures one image, compresses it into KindConfig's file path with a minimum compress
        // size of 50 and quality 100, and returns it under requestCode.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .compressSavePath(KindConfig.getFilePath())
            .compress(true)
            .minimumCompressSize(50)
            .compressQuality(100)
            .selectionMedia(selected)
            .loadImageEngine(PictureImageEngine.getInstance())
            .forResult(requestCode)
    }

    private fun openAlbum(requestCode: Int, singleSelect: Boolean, selected: MutableList<LocalMedia>, maxSelectNum: Int) {
        // 1 单选，2 多选
        val selectMode = if (singleSelect) 1 else 2
        // When maxSelectNum is 0, maxSelectNum is not called, so the picker keeps its default
        // limit; the two chains differ only in that call.
        val selector = if(maxSelectNum!=0) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectMode)
                .compress(true)
                .minimumCompressSize(50)
                .compressQuality(100)
                .selectionMedia(selected)
                .loadImageEngine(PictureImageEngine.getInstance())
                .compressSavePath(KindConfig.getFilePath())
        }
        else{
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(selectMode)
                .compress(true)
                .minimumCompressSize(50)
                .compressQuality(100)
                .selectionMedia(selected)
                .loadImageEngine(PictureImageEngine.getInstance())
                .compressSavePath(KindConfig.getFilePath())
        }
        selector.forResult(requestCode)
    }

    private fun confirmAttachment(uid: String?, fileName: String?, suffix: String?) {
        val params = HashMap<String, Any?>()
        // Uses the same APP_ID as uploadAttachment, together with the server uid and the cached
        // name and suffix.
        params["APP_ID"] = "APP10007"
        params["ATTACHMENT_NAME"] = fileName
        params["UID"] = uid
        params["ATTACHMENT_SUFFIX"] = suffix
        presenter?.submit(paramsBuilder().action("confirm_upload").params(params).build(), REQUEST_CODE_CONFIRM_UPLOAD)
    }

    private fun showBigImage(position: Int){
        val srcList = ArrayList<Any>()
        // Adds one source per model: the download URL when an enclosure is set, otherwise the
        // local compressed path. return@forEach only moves on to the next model.
        imageData.forEach { model->
            model.enclosure?.run {
                val baseUrl = KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(model.enclosure)
                srcList.add(baseUrl)
                return@forEach
            }
            model.file?.compressPath?.run {
                srcList.add(this)
            }
        }
        // The thumbnail at position is the view the viewer opens from; onSrcViewUpdate swaps in
        // the matching thumbnail as the user swipes.
        XPopup.Builder(context)
                .asImageViewer(imagesAdapter?.getViewByPosition(position,R.id.imgv_selected) as ImageView, //源imageView
                        position, //图片下标
                        srcList,
                        object: OnSrcViewUpdateListener{
                            override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                                popupView.updateSrcView(
                                        imagesAdapter?.getViewByPosition(position,R.id.imgv_selected) as ImageView
                                )
                            }
                        },
                        ImageLoader()//注册数据加载器
                ).show()
    }

    private fun uploadAttachment(base64Str: String, uid: String,fileName:String,suffix:String) {
        val params = HashMap<String, Any>()
        params["APP_ID"] = "APP10007"
        // The whole file goes as base64 in CONTENT in one request, with START "0".
        params["START"] = "0"
        params["CONTENT"] = base64Str
        // The cache is not part of params; the presenter hands it back to success with the reply,
        // which is how the reply finds its model.
        val cache = hashMapOf<Any, Any>()
        cache[KEY_ATTACHMENT_ID] = uid
        cache[KEY_ATTACHMENT_NAME] = fileName
        cache[KEY_ATTACHMENT_SUFFIX] = suffix
        presenter?.submit(paramsBuilder().action("upload_attachment").params(params).build(), REQUEST_CODE_UPLOAD, cache)
    }

    private fun selectArea(index: Int, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_SELECT_TYPE -> {
                // which indexes areaDataList, the same list the dialog titles were built from.
                selectedArea = areaDataList[index]
                mTvBxquyu?.text = selectedArea?.dmnr
            }
        }
    }

    private fun constructEnclosure(model: UploadAttachmentModel, resultModel: UploadAttachmentResultModel): EnclosureExtends {
        // Builds an enclosure record whose name is the current time in milliseconds; for example,
        // 12345 gives originalFilename "12345.jpg". A null size from the result becomes 0.
        return EnclosureExtends().apply {
            this.appId = "APP10007"
            this.flag = "N"
            this.saveDirect = ""
            this.uid = model.id
            this.size = resultModel.size ?: 0L
            this.suffix = "jpg"
            this.name = TimeUtils.getNowMills().toString()
            this.originalFilename = "${this.name}.jpg"
        }
    }

    /**
     * Supplies the image viewer with loading and file lookup for both URLs and local paths.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            // Every source is turned into a string, so URLs and local paths use the same load
            // call.
            KindImageLoader.getInstance().load(url.toString()).into(imageView)
        }

        override fun getImageFile(context: Context, url: Any): File? {
            return try {
                // Blocks until Glide has downloaded the image to a file; any failure is printed
                // and returns null.
                Glide.with(context).downloadOnly().load(url).submit()
                    .get() as File
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
