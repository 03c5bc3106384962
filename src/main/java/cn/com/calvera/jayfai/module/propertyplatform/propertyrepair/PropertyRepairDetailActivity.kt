/*
 * Shows one property repair record and lets a permitted user mark it as repaired. The id from the
 * launching intent drives loadDetailData, and the response reaches handleDetailData. That method
 * fills the shared mDetailData rows, builds the attachment grid and sets whether the completion
 * block is visible. The confirm button opens a dialog whose positive button calls confirmComplete
 * through ConfirmClickListener; that request carries REQUEST_CODE_REPAIR_COMPLETE, and
 * restfulSuccess reacts only to that code by broadcasting completion and hiding the block.
 * confirmComplete reads detailModel, so it relies on the detail response having been handled
 * first.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonDetailActivity
import cn.com.calvera.jayfai.module.common.adapter.ImageEnclosureAdapter
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairDetailModel
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.gson.JsonParser
import com.lxj.xpopup.interfaces.XPopupImageLoader
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat

/**
 * 物业报修详情页面
 */
class PropertyRepairDetailActivity : CommonDetailActivity() {
    @BindView(R.id.rclv_enclosure)
    @JvmField
    var mRclvEnclosure: RecyclerView? = null

    @BindView(R.id.enclosure_llayout)
    @JvmField
    var mEnclosureLlayout: LinearLayout? = null
    /**
     * Created only when the record has attachments; otherwise it stays null.
     */
    private var enclosureAdapter: ImageEnclosureAdapter? = null
    /**
     * Set by handleDetailData; confirmComplete takes the record's ids from it, so until then both
     * ids it sends are null.
     */
    private var detailModel: PropertyRepairDetailModel? = null
    /**
     * Record id read from the intent extra "id" in handleIntentExtras and sent as CREATE_ID when
     * the detail is loaded.
     */
    private var mId: String = ""

    @BindView(R.id.llayout_repair_complete)
    @JvmField
    var mLlayoutRepairComplete: LinearLayout? = null

    override fun requestData() {
        showLoading()

        loadDetailData()
    }

    private fun loadDetailData() {
        val params: HashMap<String, Any> = hashMapOf()
        params["CREATE_ID"] = mId
        params["FLAG"] = "U"
        val requestParams = paramsBuilder().params(params).build()
        // Request code 1 tags the detail load; only the completion code is matched in this class's
        // restfulSuccess.
        presenter.submit(requestParams, 1)
    }

    override fun initData() {
        super.initData()
        setupToolBar().setTitle("报修详情").setStyle(context, 0)
    }

    override fun handleIntentExtras(intent: Intent, data: Bundle) {
        super.handleIntentExtras(intent, data)
        mId = intent.getStringExtra("id").toString()
    }

    override fun handleDetailData(data: String?) {
        // The raw response is parsed and its root re-serialised as an object, so data must hold a
        // JSON object or asJsonObject throws.
        val jsonElement = JsonParser().parse(data)
        val requestResultString = jsonElement.asJsonObject.toString()

        if (requestResultString != null) {
            val detailModel = GsonUtil.fromJson(requestResultString, PropertyRepairDetailModel::class.java)
            detailModel?.let {
                this.detailModel = detailModel

                // Rows are appended to the shared mDetailData list in this order, after whatever
                // the base class already holds.
                mDetailData.add(CommonDetailModel<Nothing>("报修企业：", detailModel.CREATE_USER_NAME))
                // CREATE_DATE is read as epoch milliseconds and shown as a date only; a timestamp
                // in the afternoon of a day shows as that day's yyyy-MM-dd, with the time dropped.
                mDetailData.add(CommonDetailModel<Nothing>("报修日期：", TimeUtils.millis2String(detailModel.CREATE_DATE, SimpleDateFormat("yyyy-MM-dd"))))
                mDetailData.add(CommonDetailModel<Nothing>("联系方式：", detailModel.CONTACT_PHONE))
                mDetailData.add(CommonDetailModel<Nothing>("报修区域：", detailModel.AREA_NAME))
                mDetailData.add(CommonDetailModel<Nothing>("报修内容：", detailModel.REPAIR_CONTENT))

                val annexFileList = detailModel.ANNEX_FILE_LIST
                // A null or empty attachment list hides the whole attachment section.
                if (annexFileList != null && annexFileList.size != 0) {
                    mEnclosureLlayout?.visibility = View.VISIBLE
                    mRclvEnclosure?.layoutManager = GridLayoutManager(context, 4)
                    enclosureAdapter = ImageEnclosureAdapter(annexFileList.toMutableList())
                    mRclvEnclosure?.adapter = enclosureAdapter
                    // Binding to the RecyclerView is what lets getViewByPosition in
                    // ImageItemClickListener find a thumbnail view by position.
                    enclosureAdapter?.bindToRecyclerView(mRclvEnclosure)
                    val imageUrlList: ArrayList<String> = arrayListOf()
                    // URLs are built in the adapter's item order, so a tapped position indexes the
                    // matching image; the third thumbnail opens imageUrlList[2].
                    annexFileList.forEach {
                        imageUrlList.add(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(it))
                    }
                    enclosureAdapter?.onItemClickListener = ImageItemClickListener(imageUrlList, this)
                } else {
                    mEnclosureLlayout?.visibility = View.GONE
                }

                // The completion block is shown only when REPAIR_TYPE is 0 and the logged-in
                // user's opType is 6. With REPAIR_TYPE 0 and any other opType, its visibility is
                // left unchanged. Any other REPAIR_TYPE hides it.
                if (detailModel.REPAIR_TYPE == 0) {
                    val user = BaseJavaApplication.getInstance().loginUser
                    if (user.opType == 6) {
                        mLlayoutRepairComplete?.visibility = View.VISIBLE
                    }
                } else {
                    mLlayoutRepairComplete?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Supplies images to the XPopup viewer: display goes through KindImageLoader, while
     * getImageFile downloads through Glide.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            KindImageLoader.getInstance()
                .load(url.toString())
                .into(imageView)
        }

        override fun getImageFile(context: Context, url: Any): File? {
            try {
                // submit().get() blocks the calling thread until Glide has downloaded the file;
                // any exception is printed, and null is returned.
                val future: FutureTarget<File> = Glide.with(context).downloadOnly().load(url).submit()
                return future.get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    fun confirmComplete() {
        showLoadingDialog()

        val params: HashMap<String, Any?> = hashMapOf()
        params["CREATE_ID"] = detailModel?.CREATE_ID
        params["CREATE_USER_ID"] = detailModel?.CREATE_USER_ID

        // The check_property_repair action, sent with the record's two ids, reports completion;
        // the reply arrives in restfulSuccess under REQUEST_CODE_REPAIR_COMPLETE.
        presenter?.submit(paramsBuilder().action("check_property_repair").params(params).build(), REQUEST_CODE_REPAIR_COMPLETE)
    }

    override fun restfulSuccess(jsonData: String?, requestCode: Int) {
        // The base class handles every reply first; here only the completion reply is acted on, so
        // a reply with code 1 from the detail load gets no further handling in this method.
        super.restfulSuccess(jsonData, requestCode)
        if (requestCode == REQUEST_CODE_REPAIR_COMPLETE) {
            hideLoading()
            // Other EventBus subscribers learn that the repair was completed; hiding the block
            // stops a second confirmation from this screen.
            EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted, ""))
            mLlayoutRepairComplete?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_propertyrepair
    }

    override fun getAction(): String {
        return "goto_property_repair_edit"
    }

    companion object {
        /**
         * Tags the completion request and is matched in restfulSuccess; it must differ from the
         * detail load's code 1.
         */
        const val REQUEST_CODE_REPAIR_COMPLETE = 110

        /**
         * 织入点的原方法体：执行点击处理
         */
        @JvmStatic
        fun onClickAroundBody(host: PropertyRepairDetailActivity, view: View, joinPoint: JoinPoint) {
            // Runs the click handling by forwarding the same view to onClick.
            host.onClick(view)
        }
    }

    @OnClick(R.id.btn_confirm)
    fun onClick(view: View) {
        // Pressing confirm only opens a dialog; the request is sent when the positive button
        // triggers ConfirmClickListener, while cancel just dismisses.
        when (view.id) {
            R.id.btn_confirm -> {
                MaterialDialog.Builder(context)
                    .title(R.string.kind_frame_string_message)
                    .content("您确定已经维修完成并通知企业？")
                    .positiveText(R.string.kind_frame_string_confirm)
                    .onPositive(ConfirmClickListener(this))
                    .negativeText(R.string.kind_frame_string_cancle)
                    .autoDismiss(true).show()
            }
        }
    }

    override fun getBusinessValueKey(): String {
        return "BEAN";
    }
}
