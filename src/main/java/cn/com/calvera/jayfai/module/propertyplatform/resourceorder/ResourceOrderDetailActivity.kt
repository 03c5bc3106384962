/*
 * Shows one resource reservation. requestData submits CREATE_ID, which handleIntentExtras must set
 * first. handleDetailData turns the JSON reply into label/value rows and an attachment image list
 * that opens in a full-screen viewer. The completion block appears only for reserve type 0 viewed
 * by an opType 6 user. Its button opens a confirm dialog, then confirmComplete sends the check
 * request under RESERVE_REQUEST_CODE. When restfulSuccess gets that code, it posts HandleCompleted
 * on EventBus and hides the block.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonDetailActivity
import cn.com.calvera.jayfai.module.common.adapter.ImageEnclosureAdapter
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDetailActivity
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderDetailModel

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 资源预约详情
 */
class ResourceOrderDetailActivity : CommonDetailActivity() {

    /**
     * Views bound by ButterKnife, which are null until binding runs. That is why they are only
     * used through safe calls.
     */
    @BindView(R.id.enclosure_llayout)
    @JvmField
    var mEnclosureLlayout: LinearLayout? = null

    @BindView(R.id.rclv_enclosure)
    @JvmField
    var mRclvEnclosure: RecyclerView? = null

    @BindView(R.id.llayout_order_complete)
    @JvmField
    var mLlayoutOrderComplete: LinearLayout? = null

    /**
     * Created only when the detail has attachments, and null otherwise.
     */
    private var enclosureAdapter: ImageEnclosureAdapter? = null
    private var createId = ""
    /**
     * Kept from handleDetailData so confirmComplete can send its ids. It is null until the detail
     * arrives.
     */
    private var detailModel: ResourceOrderDetailModel? = null

    companion object {
        /**
         * Distinguishes the completion reply from the detail request, which uses type 1, inside
         * restfulSuccess.
         */
        const val RESERVE_REQUEST_CODE = 110
    }

    private fun loadDetailData() {
        val params = HashMap<String, Any>()
        params["CREATE_ID"] = createId
        params["FLAG"] = "U"
        // No action is set here, unlike confirmComplete. Type 1 matches no branch in this class's
        // restfulSuccess, so only the super implementation sees that reply.
        presenter.submit(paramsBuilder().params(params).build(), 1)
    }

    override fun requestData() {
        this.showLoading()
        loadDetailData()
    }

    override fun initData() {
        super.initData()
        setupToolBar().setTitle("资源预约详情").setStyle(context, 0)
    }

    override fun handleIntentExtras(intent: Intent, bundle: Bundle) {
        super.handleIntentExtras(intent, bundle)
        // A missing "id" extra does not crash. The nullable toString yields the text "null", and
        // that text is what gets sent as CREATE_ID.
        createId = intent.getStringExtra("id").toString()
    }

    override fun handleDetailData(data: String?) {
        // asJsonObject throws if the payload is not a JSON object. The object is serialized again
        // so GsonUtil can map it to the model.
        val jsonObj = JsonParser().parse(data)
        val jsonObjStr = jsonObj.asJsonObject.toString()
        // This local shadows the data parameter for the rest of the method.
        var data = GsonUtil.fromJson(jsonObjStr, ResourceOrderDetailModel::class.java)
        if (data != null) {
            detailModel = data
            // Rows are appended to the base class's list in the order they appear on screen.
            mDetailData.add(CommonDetailModel<Nothing>("预约企业：", data.CREATE_USER_NAME))
            mDetailData.add(CommonDetailModel<Nothing>("预约日期：", data.RESERVE_TIME))
            mDetailData.add(CommonDetailModel<Nothing>("预约类型：", data.RESERVE_TYPE_NAME))
            mDetailData.add(CommonDetailModel<Nothing>("预约区域：", data.RESERVE_AREA_NAME))
            mDetailData.add(CommonDetailModel<Nothing>("联系方式：", data.CONTACT_PHONE))
            mDetailData.add(CommonDetailModel<Nothing>("预约内容：", data.RESERVE_CONTENT))

            val annexList = data.ANNEX_FILE_LIST
            // Both a null list and an empty list hide the attachment section.
            if (annexList == null || annexList.size == 0) {
                mEnclosureLlayout?.visibility = View.GONE
            } else {
                mEnclosureLlayout?.visibility = View.VISIBLE
                mRclvEnclosure?.layoutManager = LinearLayoutManager(context)
                enclosureAdapter = ImageEnclosureAdapter(annexList.toMutableList())
                mRclvEnclosure?.adapter = enclosureAdapter
                // Binding gives the adapter its RecyclerView. getViewByPosition needs that to find
                // the thumbnail views in the click listener.
                enclosureAdapter?.bindToRecyclerView(mRclvEnclosure)
                // URLs are built in the same order as annexList, so a row's position doubles as
                // the viewer's index. Each URL is the configured base URL followed by the download
                // path for that annex.
                val cache = arrayListOf<String>()
                for (annex in annexList) {
                    cache.add(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(annex))
                }
                enclosureAdapter?.onItemClickListener =
                    ImageItemClickListener(
                        cache,
                        this
                    )
            }

            // Type 0 with opType 6 shows the block. Type 0 with any other opType leaves the
            // layout's default visibility. Every other type hides the block.
            if (data.RESERVE_TYPE == 0) {
                val user = BaseJavaApplication.getInstance().loginUser
                if (user.opType == 6) {
                    mLlayoutOrderComplete?.visibility = View.VISIBLE
                }
            } else {
                mLlayoutOrderComplete?.visibility = View.GONE
            }
        }
    }

    //后交互
    fun confirmComplete() {
        showLoadingDialog()
        val params = HashMap<String, Any?>()
        // If the detail has not loaded yet, both ids are sent as null.
        params["CREATE_ID"] = detailModel?.CREATE_ID
        params["CREATE_USER_ID"] = detailModel?.CREATE_USER_ID
        presenter?.submit(paramsBuilder().action("check_reserve_resource").params(params).build(),
            RESERVE_REQUEST_CODE
        )
    }


    @OnClick(R.id.btn_confirm)
    fun onClick(view: View) {
         if (view.id == R.id.btn_confirm) {
             // Pressing the positive button runs confirmComplete through ConfirmDialogListener.
             // autoDismiss closes the dialog on either button.
             MaterialDialog.Builder(context)
                 .title(R.string.kind_frame_string_message)
                 .content("您确定预约完成并通知企业？")
                 .positiveText(R.string.kind_frame_string_confirm)
                 .onPositive(ConfirmDialogListener())
                 .negativeText(R.string.kind_frame_string_cancle)
                 .autoDismiss(true).show()
         }
     }

    override fun restfulSuccess(response: String?, type: Int) {
        // super runs first for every reply type. Only the completion reply gets extra handling
        // here.
        super.restfulSuccess(response, type)
        when (type) {
            RESERVE_REQUEST_CODE -> {
                hideLoading()
                // Subscribers elsewhere get HandleCompleted with an empty message. The block is
                // then hidden so the same reservation cannot be confirmed twice from this screen.
                EventBus.getDefault().post(
                    MessageEvent(
                        MessageEvent.Code.HandleCompleted,
                        ""
                    )
                )
                mLlayoutOrderComplete?.visibility = View.GONE
            }
        }
    }

    /**
     * Declared inner so it can call the activity's confirmComplete.
     */
    private inner class ConfirmDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            confirmComplete()
        }
    }

    /**
     * A nested class with no implicit outer reference, so the activity is passed in explicitly.
     */
    private class ImageItemClickListener constructor(
        private val imageUrls: ArrayList<String>,
        private val activity: ResourceOrderDetailActivity
    ) : BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The viewer opens at the tapped position and animates from that row's thumbnail.
            // Images load through PropertyRepairDetailActivity's ImageLoader.
            XPopup.Builder(activity.context)
                .asImageViewer(adapter.getViewByPosition(position, R.id.imgv_image) as ImageView, position, imageUrls, true, true, -1, -1, -1, true, Color.rgb(32, 36, 46), object : OnSrcViewUpdateListener {
                    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, pos: Int) {
                        // When the viewer pages past the URL list, the source view is left
                        // unchanged.
                        if (pos >= imageUrls?.size!!) return
                        // A row scrolled off the list has no view: the viewer then closes without
                        // a thumbnail to return to.
                        val imageView = adapter.getViewByPosition(pos, R.id.imgv_image) as ImageView?
                        popupView.updateSrcView(imageView)
                    }
                }, PropertyRepairDetailActivity.ImageLoader()).show()
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_detail_resource_order

    /**
     * Handed to the base class. confirmComplete sets its own action, check_reserve_resource, for
     * the completion request.
     */
    override fun getAction(): String = "goto_reserve_resource_edit"

    override fun getBusinessValueKey(): String = "BEAN"
}
