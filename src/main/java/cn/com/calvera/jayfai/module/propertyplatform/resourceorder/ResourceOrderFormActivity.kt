/*
 * Collects a resource reservation form and sends it, together with up to three uploaded images,
 * through the injected RestfulPresenter. At start two code lists are queried; their replies arrive
 * in restfulSuccess and fill the lists behind the type and area pickers, while the date picker
 * writes mSelectedOrderDate. Each picked image gets a local UUID, joins mImageData and is uploaded
 * as base64; success later finds it by that UUID, swaps in the server uid, marks it done and sends
 * a confirm request. checkForm holds back submission until every field is filled and every upload
 * has answered, and a successful submit posts an event and closes the screen.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.FileUtils
import cn.com.calvera.android.kindframe.file.StringUtils
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.KindActionSheet
import cn.com.calvera.jayfai.widget.PictureImageEngine
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.adapter.SelectedImagesAdapter
import cn.com.calvera.jayfai.module.common.model.CommonTypeModel
import cn.com.calvera.jayfai.module.common.model.EnclosureExtends
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.common.model.UploadAttachmentModel
import cn.com.calvera.jayfai.module.personal.model.UploadAttachmentResultModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import io.reactivex.annotations.Nullable
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.UUID

class ResourceOrderFormActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    @BindView(R.id.tv_qymc)
    @Nullable
    @JvmField
    var mTvQymc: TextView? = null

    //预约日期
    private var mSelectedOrderDate = ""

    @BindView(R.id.tv_yyrq)
    @Nullable
    @JvmField
    var mTvYyrq: TextView? = null

    //预约类型列表数据
    private var mOrderTypeListData: List<CommonTypeModel> = arrayListOf()

    //预约区域列表数据
    private var mOrderAreaListData: List<CommonTypeModel> = arrayListOf()

    @BindView(R.id.tv_yylx)
    @Nullable
    @JvmField
    var mTvYylx: TextView? = null

    @BindView(R.id.tv_yyqy)
    @Nullable
    @JvmField
    var mTvYyqy: TextView? = null

    @BindView(R.id.edt_lxfs)
    @Nullable
    @JvmField
    var mEdtLxfs: EditText? = null

    @BindView(R.id.edt_content)
    @Nullable
    @JvmField
    var mEdtContent: EditText? = null

    /**
     * Both the date picker and the stored date use this "yyyy-MM-dd" pattern, so a saved value
     * such as "2030-05-09" parses back to the same day when the picker is reopened.
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Images held by the form, in grid order; onActivityResult appends here and then only notifies
     * the adapter, so the adapter is expected to read this same list.
     */
    private var mImageData = mutableListOf<UploadAttachmentModel>()
    /**
     * Stays null until a row is picked; checkForm refuses to submit while it is null, and
     * getSelectedOrderTypePosition uses its dm to preselect the wheel.
     */
    private var mSelectedOrderType: CommonTypeModel? = null
    private var mSelectedOrderArea: CommonTypeModel? = null
    /**
     * Built in initEnclosureRecyclerView over mImageData; checkForm, getDetailData and success all
     * read its data, so it must exist before any image result or upload reply comes in.
     */
    private var mSelectedImagesAdapter: SelectedImagesAdapter? = null

    @BindView(R.id.rclv_leave_enclosure)
    @JvmField
    var mRclvLeaveEnclosure: RecyclerView? = null

    override fun attachLayoutRes(): Int {
        return R.layout.activity_form_resource_order
    }

    /**
     * The camera permission is requested because the add-image menu can open the camera through
     * openPhotoPicker.
     */
    override fun getRequiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * Both queries go out at once and may answer in either order; until an answer arrives its
     * picker shows an empty list.
     */
    override fun initData() {
        this.loadTypeData("RESERVE", REQUEST_RESERVE_TYPE_CODE)
        this.loadTypeData("LYZLQY", REQUEST_RESERVE_AREA_CODE)
    }

    /**
     * Injection must run before any presenter call, since initData, onClick and the upload methods
     * all submit through the injected presenter.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initViews() {
        this.toolBar.setTitle("资源预约")
        initEnclosureRecyclerView()
        // Reads the enterprise name from the logged-in user held by the application; it is shown
        // only and never sent with the form.
        mTvQymc?.text = BaseJavaApplication.getInstance().loginUser.qyInfo.qymc
    }

    /**
     * One handler for the three picker rows and the submit button; each row maps to a picker by
     * its type number (0 for date and reservation type, 1 for area).
     */
    @OnClick(R.id.llayout_yyrq, R.id.llayout_yylx, R.id.llayout_yyqy, R.id.btn_confirm_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.llayout_yyrq -> showDatePicker(0)
            R.id.llayout_yylx -> showOptionsPicker(0)
            R.id.llayout_yyqy -> showOptionsPicker(1)
            R.id.btn_confirm_submit -> {
                if (checkForm()) {
                    showLoadingDialog()
                    // Unlike the code-list and upload requests, this build sets no action of its
                    // own; getAction supplies the action name for this request.
                    presenter.submit(paramsBuilder().params(getDetailData()).build(), REQUEST_SUBMIT)
                }
            }
        }
    }

    /**
     * Action name for the form submission made from onClick.
     */
    override fun getAction(): String {
        return "save_reserve_resource"
    }

    /**
     * Checks run in form order and stop at the first gap, so only one toast appears per tap; for
     * example, with no date picked the user sees only the date prompt, even if every other field
     * is empty too.
     */
    private fun checkForm(): Boolean {
        if (StringUtils.isEmpty(mSelectedOrderDate)) {
            ToastUtils.showShort("请选择预约日期")
            return false
        } else if (mSelectedOrderType == null) {
            ToastUtils.showShort("请选择预约类型")
            return false
        } else if (mSelectedOrderArea == null) {
            ToastUtils.showShort("请选择预约区域")
            return false
        } else if (StringUtils.isEmpty(mEdtLxfs?.text.toString())) {
            ToastUtils.showShort("请输入联系方式")
            return false
        } else if (StringUtils.isEmpty(mEdtContent?.text.toString())) {
            ToastUtils.showShort("请输入预约内容")
            return false
        } else if (mSelectedImagesAdapter?.data?.find { it.status != 100 } != null) {
            ToastUtils.showShort("请等待附件上传完成")
            return false
        }
        return true
    }

    /**
     * Builds the submit payload: the picked codes go out as both dm (id) and dmnr (display text),
     * and the date as the "yyyy-MM-dd" string from the date picker.
     */
    private fun getDetailData(): HashMap<String, Any?> {
        val data = HashMap<String, Any?>()
        data["CONTACT_PHONE"] = mEdtLxfs?.text.toString()
        data["RESERVE_TYPE_ID"] = mSelectedOrderType?.dm
        data["RESERVE_TYPE_NAME"] = mSelectedOrderType?.dmnr
        data["RESERVE_AREA_ID"] = mSelectedOrderArea?.dm
        data["RESERVE_AREA_NAME"] = mSelectedOrderArea?.dmnr
        data["textmess"] = mEdtContent?.text.toString()
        data["RESERVE_TIME"] = mSelectedOrderDate
        // Joins the ids in adapter order, for example "a", "b", "c" becomes "a,b,c". An empty or
        // missing list gives "". checkForm lets this run only once every upload has returned, so
        // each id is the server uid.
        var enclosureString = ""
        val images = mSelectedImagesAdapter?.data
        if (images != null) {
            for (i in images.indices) {
                enclosureString += images[i].id
                if (i != images.size - 1) {
                    enclosureString += ","
                }
            }
        }
        data["ANNEX_FILE"] = enclosureString
        return data
    }

    /**
     * Sets up the four-column image grid with an add-image footer and the per-item click handling
     * for preview and delete.
     */
    private fun initEnclosureRecyclerView() {
        mRclvLeaveEnclosure?.layoutManager = GridLayoutManager(mContext, 4)
        mSelectedImagesAdapter = SelectedImagesAdapter(mImageData)
        mRclvLeaveEnclosure?.adapter = mSelectedImagesAdapter
        mSelectedImagesAdapter?.bindToRecyclerView(mRclvLeaveEnclosure)

        // The footer is the add button; tapping it opens the camera/album sheet with the currently
        // held images so they can be shown as already chosen.
        mSelectedImagesAdapter?.addFooterView(getFooterAddView(mRclvLeaveEnclosure, object : View.OnClickListener {
            override fun onClick(view: View?) {
                showSelectImageMenu(mImageData)
            }
        }), 0)
        mSelectedImagesAdapter?.setFooterViewAsFlow(true)
        // position is the adapter position of the tapped item; preview uses it both to find the
        // source view and to index the viewer list.
        mSelectedImagesAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imgv_selected -> {
                    showBigImage(position)
                }
                R.id.imgv_delete -> {
                    mSelectedImagesAdapter?.remove(position)
                }
            }
        }
    }

    /**
     * Type 0 opens the reservation-type wheel and 1 the area wheel; any other value falls back to
     * the type list. The list is captured once here, so a code-list reply that lands while the
     * wheel is open does not change what it indexes.
     */
    private fun showOptionsPicker(type: Int) {
        val data = when (type) {
            0 -> {
                mOrderTypeListData
            }
            1 -> {
                mOrderAreaListData
            }
            else -> {
                mOrderTypeListData
            }
        }
        val optionWheel = OptionsPickerBuilder(mContext,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    when (type) {
                        0 -> {
                            // options1 indexes the list captured for this picker, so it matches
                            // what the wheel showed. An empty wheel (the code list not in yet, or
                            // failed) still reports 0, and then the choice stays as it was.
                            mSelectedOrderType = data.getOrNull(options1) ?: return@OnOptionsSelectListener
                            mTvYylx?.text = mSelectedOrderType?.dmnr
                        }
                        1 -> {
                            mSelectedOrderArea = data.getOrNull(options1) ?: return@OnOptionsSelectListener
                            mTvYyqy?.text = mSelectedOrderArea?.dmnr
                        }
                    }
                }).setSelectOptions(getSelectedOption(type)).build<CommonTypeModel>()
        optionWheel.setPicker(data)
        optionWheel.show()
    }

    /**
     * Maps a picker type to the wheel index to preselect; unknown types start at the top.
     */
    private fun getSelectedOption(type: Int): Int {
        return when (type) {
            0 -> {
                getSelectedOrderTypePosition()
            }
            1 -> {
                getSelectedOrderAreaPosition()
            }
            else -> {
                0
            }
        }
    }

    /**
     * Finds the saved type in the current list by its dm; with nothing saved, or a dm no longer in
     * the list, the result is 0, the first row.
     */
    private fun getSelectedOrderTypePosition(): Int {
        mSelectedOrderType ?: return 0
        var optionsPosition = 0
        for (i in mOrderTypeListData.indices) {
            if (mSelectedOrderType?.dm == mOrderTypeListData[i].dm) {
                optionsPosition = i
                break
            }
        }
        return optionsPosition
    }

    /**
     * Same lookup as for the type, run over the area list.
     */
    private fun getSelectedOrderAreaPosition(): Int {
        mSelectedOrderArea ?: return 0
        var optionsPosition = 0
        for (i in mOrderAreaListData.indices) {
            if (mSelectedOrderArea?.dm == mOrderAreaListData[i].dm) {
                optionsPosition = i
                break
            }
        }
        return optionsPosition
    }

    /**
     * Only type 0, the reservation date, is handled; for other types the picker still opens but
     * the chosen date is dropped.
     */
    private fun showDatePicker(type: Int) {
        val selectedDate = Calendar.getInstance()
        //预约时间
        if (type == 0 && !StringUtils.isEmpty(mSelectedOrderDate)) {
            selectedDate.time = TimeUtils.string2Date(mSelectedOrderDate, mSimpleDateFormat)//预约日期转为date
        }
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // Calendar months count from zero, so this upper bound is 1 February 3000; the lower bound
        // is the current moment from getInstance.
        endDate.set(3000, 1, 1)

        TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
            if (type == 0) {
                mSelectedOrderDate = TimeUtils.date2String(date, mSimpleDateFormat)
                mTvYyrq?.text = mSelectedOrderDate//预约日期
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
                .show()
    }

    /**
     * Queries one code list; the request code decides which list restfulSuccess fills, and type
     * becomes "code.<type>" in CODE_TYPE.
     */
    private fun loadTypeData(type: String, requestCode: Int) {
        val data = HashMap<String, Any>()
        data["CODE_TYPE"] = "code.$type"

        presenter?.submit(paramsBuilder().action("query_code_type").params(data).build(), requestCode)
    }

    /**
     * Code-list replies are parsed from their CODE_LIST array into CommonTypeModel rows and
     * replace the whole list; a repeated reply simply overwrites it.
     */
    override fun restfulSuccess(data: String?, requestCode: Int) {
        when (requestCode) {
            // Shares the value 101 with REQUEST_PICK_IMAGE, but the two arrive through different
            // callbacks: this one here and the picker result in onActivityResult.
            REQUEST_RESERVE_TYPE_CODE -> {
                mOrderTypeListData = JsonParser()
                        .parse(data).asJsonObject
                        .get("CODE_LIST").asJsonArray.toString()
                        .run { GsonUtil.gsonToList(this, CommonTypeModel::class.java) }
            }
            REQUEST_RESERVE_AREA_CODE -> {
                mOrderAreaListData = JsonParser()
                        .parse(data).asJsonObject
                        .get("CODE_LIST").asJsonArray.toString()
                        .run { GsonUtil.gsonToList(this, CommonTypeModel::class.java) }
            }
            REQUEST_SUBMIT -> {
                hideLoading()
                ToastUtils.showShort("预约成功")
                // Tells any EventBus subscriber that the handling finished before this screen
                // closes.
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted, "修改成功"))
                finish()
            }
        }
    }

    /**
     * Upload replies come here with the map built in uploadAttachment, which carries the local
     * UUID, name and suffix of the file that was sent.
     */
    override fun success(data: String?, requestCode: Int, map: HashMap<Any, Any>?) {
        when (requestCode) {
            REQUEST_UPLOAD_ATTACHMENT -> {
                val uid = map?.get(KEY_ATTACHMENT_ID)
                //上传附件成功后 以uid作为主键匹配List数据
                val resultModel = GsonUtil.fromJson(data, UploadAttachmentResultModel::class.java)
                // Finds the item by its local UUID; after the swap its id is the server uid, so a
                // second reply for the same UUID matches nothing.
                mSelectedImagesAdapter?.data?.forEach {
                    if (it.id == uid) {
                        it.id = resultModel.uid//将本地生成的uuid替换为服务端生成的uid
                        it.status = 100
                        // The confirm request sends the server uid with the name and suffix
                        // recorded when the upload began.
                        confirmAttachment(it.id, map?.get(KEY_ATTACHMENT_NAME).toString(), map?.get(KEY_ATTACHMENT_SUFFIX).toString())
                    }
                }
                mSelectedImagesAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Index 0 is the camera button and any other index the album; the held images are passed as
     * LocalMedia so the picker starts with them selected.
     */
    private fun showSelectImageMenu(images: List<UploadAttachmentModel>) {
        KindActionSheet.createBuilder(mContext, supportFragmentManager)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍摄照片", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(object : KindActionSheet.ActionSheetListener {
                    override fun onDismiss(actionSheet: KindActionSheet?, isCancel: Boolean) {
                    }

                    override fun onOtherButtonClick(actionSheet: KindActionSheet?, index: Int) {
                        val selectedImages = mutableListOf<LocalMedia>()//已选择的图片 添加到选择quickadapter,在追加文件到图库时显示已选择
                        images.forEach {
                            it.file?.apply {
                                selectedImages.add(it.file as LocalMedia)
                            }
                        }
                        when (index) {
                            0 -> {
                                openPhotoPicker(REQUEST_PICK_IMAGE, selectedImages)
                            }
                            else -> {
                                openAlbum(REQUEST_PICK_IMAGE, false, selectedImages, MAX_IMAGE_COUNT)
                            }
                        }
                    }
                })
                .show()
    }

    /**
     * The footer is inflated with the grid as parent but not attached, so the adapter can add it
     * itself.
     */
    private fun getFooterAddView(paraentView: ViewGroup?, onclick: View.OnClickListener): View? {
        val view = layoutInflater.inflate(R.layout.footer_select_image, paraentView, false)
        view.setOnClickListener(onclick)
        return view
    }

    /**
     * Opens the camera for a single photo; the result comes back in onActivityResult as
     * REQUEST_PICK_IMAGE, and the compressed copy saved under KindConfig.getFilePath() is the file
     * that gets uploaded.
     */
    private fun openPhotoPicker(requestCode: Int, selectedImages: List<LocalMedia>?) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compressSavePath(KindConfig.getFilePath()) //自定义压缩图片输出路径
                .compress(true) //是否压缩图片
                .minimumCompressSize(50) //图片最大压缩尺寸

                .compressQuality(100)
                .loadImageEngine(PictureImageEngine.getInstance())
                .selectionMedia(selectedImages) //原图路径集合
                .forResult(requestCode) //调用的requestCode
    }

    /**
     * A maxSelectNum of 0 takes the second branch, which sets no limit and leaves the picker's own
     * default; this screen always passes MAX_IMAGE_COUNT.
     */
    private fun openAlbum(requestCode: Int, singleSelect: Boolean, selectedImages: List<LocalMedia>?, maxSelectNum: Int) {
        // 1: 单选, 2: 多选
        val selectionMode = if (singleSelect) 1 else 2
        if (maxSelectNum != 0) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) //相册启动模式
                    .isCamera(false) //是否显示拍照按钮
                    .maxSelectNum(maxSelectNum)
                    .selectionMode(selectionMode) //是否仅允许选择一张图片
                    .compress(true) //是否压缩图片
                    .minimumCompressSize(50) //图片最大压缩尺寸

                    .compressQuality(100)
                    .selectionMedia(selectedImages) //原图路径集合
                    .loadImageEngine(PictureImageEngine.getInstance())
                    .compressSavePath(KindConfig.getFilePath()) //自定义压缩图片输出路径
                    .forResult(requestCode) //调用的requestCode
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) //相册启动模式
                    .isCamera(false) //是否显示拍照按钮
                    .selectionMode(selectionMode) //是否仅允许选择一张图片
                    .compress(true) //是否压缩图片
                    .minimumCompressSize(50) //图片最大压缩尺寸

                    .compressQuality(100)
                    .selectionMedia(selectedImages) //原图路径集合
                    .loadImageEngine(PictureImageEngine.getInstance())
                    .compressSavePath(KindConfig.getFilePath()) //自定义压缩图片输出路径
                    .forResult(requestCode) //调用的requestCode
        }
    }


    /**
     * Only a confirmed pick with REQUEST_PICK_IMAGE is handled; a cancel or other code does
     * nothing beyond the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_IMAGE -> {
                    val images = PictureSelector.obtainMultipleResult(data)
                    // The count is checked once before the batch, so a pick is refused only when
                    // three images are already held.
                    if (mImageData.size >= 3) {
                        ToastUtils.showShort("最多只允许上传三张图片")
                        return
                    }
                    // Because held images are passed back as preselected, the result can repeat
                    // them; an image whose path already matches a held one is skipped, so with one
                    // held image and a result of that image plus a new one, only the new one is
                    // added and uploaded.
                    images.forEach {
                        var isFileExist = false
                        mImageData.forEach { image ->
                            if (image.file?.path == (it.path)) {
                                isFileExist = true
                            }
                        }
                        if (!isFileExist) {
                            // The random UUID is the item's id until success replaces it with the
                            // server uid.
                            val fileId = UUID.randomUUID().toString()
                            mImageData.add(UploadAttachmentModel(fileId, it))
                            val filePath = it.compressPath
                            val file = File(filePath)
                            // The suffix is what follows the last dot: "a.b.jpg" is uploaded as
                            // "a.b" and "jpg", and a name with no dot gets an empty suffix.
                            val base64Str = FileUtils.fileToBase64(file)
                            //选择图片后上传图片
                            uploadAttachment(base64Str, fileId, file.nameWithoutExtension, file.extension)
                        }
                    }
                    mSelectedImagesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * uid:文件所属标志ID
     * name:文件名
     * suffix:文件后缀名
     */
    private fun uploadAttachment(content: String, uid: String, name: String, suffix: String) {
        // The extra map is handed to the presenter along with the request and comes back as the
        // map argument of success, which is how the reply is tied to its image.
        val data = HashMap<String, Any>()
        data["APP_ID"] = "APP10007"
        data["START"] = "0"
        data["CONTENT"] = content
        val tempData = HashMap<Any, Any>()
        tempData[KEY_ATTACHMENT_ID] = uid//根据附件id来识别Adapter中需要更新的item
        tempData[KEY_ATTACHMENT_NAME] = name
        tempData[KEY_ATTACHMENT_SUFFIX] = suffix
        presenter?.submit(paramsBuilder().action("upload_attachment").params(data).build(), REQUEST_UPLOAD_ATTACHMENT, tempData)
    }

    /**
     * uid:文件所属标志ID
     * name:文件名
     * suffix:文件后缀名
     */
    private fun confirmAttachment(uid: String?, name: String?, suffix: String?) {
        // Sent after a successful upload with the server uid; its request code is not handled by
        // success or restfulSuccess, so its reply changes nothing on screen.
        val data = HashMap<String, Any?>()
        data["APP_ID"] = "APP10007"
        data["ATTACHMENT_NAME"] = name
        data["UID"] = uid
        data["ATTACHMENT_SUFFIX"] = suffix
        presenter?.submit(paramsBuilder().action("confirm_upload").params(data).build(), REQUEST_CONFIRM_UPLOAD)
    }

    private fun constractEnclosure(localFileModel: UploadAttachmentModel, resultModel: UploadAttachmentResultModel): EnclosureExtends {
        val enclosure = EnclosureExtends()
        enclosure.appId = "APP10007"
        enclosure.flag = "N"
        enclosure.saveDirect = ""
        enclosure.uid = localFileModel.id
        enclosure.size = resultModel.size ?: 0L //尺寸大小
        enclosure.suffix = "jpg"//后缀名格式
        enclosure.name = TimeUtils.getNowMills().toString()//文件名称
        enclosure.originalFilename = enclosure.name + ".jpg"//文件原始名称
        return enclosure
    }

    /**
     * Builds the viewer list from mImageData: images with an enclosure load from a download URL
     * built from it, the rest from their local compressed path.
     */
    private fun showBigImage(clickPosition: Int) {
        val sourceList = arrayListOf<Any>()
        for (image in mImageData) {
            if (image.enclosure != null) {
                sourceList.add(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(image.enclosure))
            } else {
                image.file?.let { it.compressPath?.run { sourceList.add(this) } }
            }
        }
        XPopup.Builder(mContext)
                .asImageViewer(mSelectedImagesAdapter?.getViewByPosition(clickPosition, R.id.imgv_selected) as ImageView, clickPosition, sourceList,
                        object : OnSrcViewUpdateListener {
                            // When the viewer pages to another image, the matching grid view
                            // becomes the source so the closing animation returns to it.
                            override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                                val imageView = mSelectedImagesAdapter?.getViewByPosition(position, R.id.imgv_selected)
                                popupView.updateSrcView(imageView as ImageView)
                            }
                        },
                        ImageLoader())
                .show()
    }

    /**
     * Image loader handed to the viewer: shown images go through KindImageLoader, and the file
     * lookup fetches a copy through Glide.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            KindImageLoader.getInstance().load(url.toString()).into(imageView)
        }

        /**
         * submit().get() blocks until Glide has the file; any failure is printed and turns into
         * null.
         */
        override fun getImageFile(context: Context, url: Any): File? {
            return try {
                Glide.with(context).downloadOnly()
                        .load(url)
                        .submit()
                        .get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 101
        const val REQUEST_RESERVE_AREA_CODE = 102
        const val REQUEST_SUBMIT = 103
        const val REQUEST_UPLOAD_ATTACHMENT = 105
        const val REQUEST_CONFIRM_UPLOAD = 106
        const val REQUEST_RESERVE_TYPE_CODE = REQUEST_PICK_IMAGE

        //使用uuid作为标志
        const val KEY_ATTACHMENT_ID = "key_uploadattatchment_id"
        const val KEY_ATTACHMENT_NAME = "key_uploadattatchment_name"
        const val KEY_ATTACHMENT_SUFFIX = "key_uploadattatchment_suffix"
        /**
         * Limit passed to the album picker; onActivityResult also refuses a new pick once three
         * images are held.
         */
        const val MAX_IMAGE_COUNT = 3
    }

}
