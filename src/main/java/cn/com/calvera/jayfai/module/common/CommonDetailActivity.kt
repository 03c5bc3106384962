/*
 * Base screen that loads one workflow business record through a RESTful presenter and lists it as
 * key/value rows, while subclasses supply request parameters and parse the response. initExtraData
 * reads the business key, list model, tab position and action from the launching bundle. initData
 * then uses mAction to decide whether to build the list, set up the handle button and send the
 * detail request. restfulSuccess sends each response to a hook chosen by its request code, and
 * gotoHandle opens the handling screen. A HandleCompleted event on the EventBus closes the screen.
 */
package cn.com.calvera.jayfai.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.KindToolBar
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.adapter.CommonDetailKeyValueAdapter
import cn.com.calvera.jayfai.module.common.model.BaseListModel
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import cn.com.calvera.jayfai.module.common.model.FlowInfoModel
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.handle.HandleActivity
import cn.com.calvera.jayfai.module.handle.model.BaseFlowModel
import cn.com.calvera.jayfai.module.opinion.OpinionListActivity

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 业务详情Activity
 */
abstract class CommonDetailActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView{

    /** 业务标识 */
    var mBusikey: String? = ""

    /** 列表数据模型 */
    var mListModel: BaseListModel? = null

    /** 列表点击位置 */
    var mTabPosition: Int? = 0

    /** 数据Adapter */
    var mDetailAdapter: CommonDetailKeyValueAdapter? = null

    @BindView(R.id.tv_detail_title)
    @JvmField
    var mTvDetailTitle: TextView? = null

    @BindView(R.id.rclv_detail)
    @JvmField
    var mRclvDetail: RecyclerView? = null

    /** 数据 */
    var mDetailData: MutableList<CommonDetailModel<*>> = ArrayList()

    /** 流程案例数据模型 */
    var mFlowModel: BaseFlowModel? = null

    /** 业务刷新主键 */
    var mBusinessId: String? = ""

    /** 不同入口进来查询详情的区分 */
    var mAction: Int = 3

    companion object {
        /**
         * Request codes passed to presenter.submit and matched again in restfulSuccess to tell the
         * detail response from the start-instance response.
         */
        const val REQUEST_DETAIL = 0x01

        const val REQUEST_GOTO_EDIT = 0x02
    }

    @BindView(R.id.llayout_action)
    @JvmField
    var mLayoutAction: LinearLayout? = null

    @BindView(R.id.rlayout_handle)
    @JvmField
    var mRLayoutHandle: RelativeLayout? = null

    private fun initCommon() {
        // A tab position of 0 means edit mode, which shows the action bar. A null or any other
        // position, for example 1, hides it.
        if (mTabPosition == null || mTabPosition != 0) {
            mLayoutAction?.visibility = View.GONE
        } else {
            mLayoutAction?.visibility = View.VISIBLE
        }
        mRLayoutHandle?.setOnClickListener(HandleBtnClickListener())
    }

    private fun initRecyclerView() {
        mRclvDetail?.apply {
            layoutManager = LinearLayoutManager(this@CommonDetailActivity.context)
            isNestedScrollingEnabled = false
            // The adapter is built on the same mDetailData list that restfulSuccess clears and the
            // subclass fills, so both always point at one list.
            mDetailAdapter = CommonDetailKeyValueAdapter(mDetailData)
            adapter = mDetailAdapter
            mDetailAdapter?.bindToRecyclerView(mRclvDetail)
        }
    }

    private fun loadDetailData() {
        showLoading()
        val params = linkedMapOf<String, Any?>()
        // Subclasses can override constructionFlowDataParams to change the keys that are sent.
        constructionFlowDataParams(params)
        presenter?.submit(paramsBuilder().params(params).build(), REQUEST_DETAIL)
    }

    override fun getToolBar(): KindToolBar {
        // Actions 2 and 3 show the handle-opinion view in the toolbar; a tap opens the item's
        // opinion history.
        return if (mAction == 3 || mAction == 2) {
            // The view is inflated with no parent and made non-clickable, and taps are handled by
            // the toolbar's right-click listener set below.
            val view = layoutInflater.inflate(R.layout.view_show_handle_opinion, null)
            view.isClickable = false
            super.getToolBar()
                .setRightView(view)
                .setOnRightClickListener(View.OnClickListener { startActivity(Intent(context, OpinionListActivity::class.java).putExtra("model", mFlowModel)) })
        } else {
            super.getToolBar()
        }
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initData() {
        // Action 2 only loads data, so mDetailAdapter stays null and no handle listener is set.
        // Action 3 does the full setup and loads. Any other action builds the empty list but never
        // requests data.
        if (mAction == 2) {
            loadDetailData()
        } else if (mAction == 3) {
            initRecyclerView()
            initCommon()
            loadDetailData()
        } else {
            initRecyclerView()
        }
    }

    override fun getAction(): String {
        // Position 0 gives "workflow_instance_goto_edit", and any other position or null gives
        // "workflow_instance_goto_show", matching the mode test in initCommon.
        return if (mTabPosition == null || mTabPosition != 0) "workflow_instance_goto_show" else "workflow_instance_goto_edit"
    }

    open fun flowDataLoadFinish() {
    }

    open fun constructionParams(params: MutableMap<String, Any?>) {

    }

    open fun constructionFlowDataParams(params: MutableMap<String, Any?>) {
        // In show mode, for example position 1, the instance UUID is sent with SHOW=1. In edit
        // mode, position 0, the activity UUID is sent instead. WORKFLOW_UUID is added in both
        // cases, and its value is null if mListModel is null.
        if (mTabPosition == null || mTabPosition != 0) {
            params["WF_INSTANCE_UUID"] = mListModel?.getUUID()
            params["SHOW"] = 1
        } else {
            params["WF_ACTIVITY_UUID"] = mListModel?.getACTIVITY_UUID()
        }
        params["WORKFLOW_UUID"] = mListModel?.getWORKFLOW_UUID()
    }

    /**
     * A subclass returns false to stop HandleBtnClickListener from opening the handling screen.
     */
    open fun businessSelfCheckForm(): Boolean {
        return true
    }

    open fun handleOtherData(data: String?, position: Int) {
    }

    open fun handleStartInstanceBusinessRootData(jsonObject: JsonObject) {
    }

    open fun handleDetailData(data: String?) {

    }

    open fun handleDetailBusinessRootData(jsonObject: JsonObject) {

    }

    /**
     * The default empty key only reaches handleDetailData if the response root has a member named
     * by the empty string.
     */
    open fun getBusinessValueKey(): String {
        return ""
    }

    /**
     * The bundle carries the flow model, action, business id and business key. Subclasses add
     * extras through constructionHandleBundle before the bundle is attached, and choose the target
     * screen through getHandleActivity.
     */
    fun gotoHandle() {
        val intent = Intent(context, getHandleActivity())
        val extras = Bundle()
        extras.apply {
            putParcelable("model", mFlowModel)
            putInt("action", mAction)
            putString("id", mBusinessId)
            putString("busikey", mBusikey)
        }
        constructionHandleBundle(extras)
        intent.putExtras(extras)
        startActivity(intent)
    }

    open fun constructionHandleBundle(bundle: Bundle) {

    }

    open fun getHandleActivity() : Class<*> {
        return HandleActivity::class.java
    }

    override fun initViews() {

    }

    /**
     * Returning true registers this screen on the EventBus, which onMoonEvent needs in order to
     * receive events.
     */
    override fun isRegistEventBus(): Boolean {
        return true
    }

    /**
     * This runs on the main thread. When handling completes this screen finishes, and every other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        when (messageEvent.getCode()) {
            MessageEvent.Code.HandleCompleted -> {
                finish()
            }
            else -> {}
        }
    }

    override fun initExtraData(intent: Intent, bundle: Bundle) {
        bundle.apply {
            mBusikey = getString("busikey")
            mListModel = getParcelable("model")
            // getInt returns 0 when "position" is absent, so a missing position opens edit mode. A
            // missing action defaults to 3.
            mTabPosition = getInt("position")
            mAction = getInt("action", 3)
        }
    }

    override fun restfulSuccess(data: String?, code: Int) {
        when (code) {
            REQUEST_DETAIL -> {
                // The list is cleared first so that a repeated detail load replaces the rows
                // instead of adding to them.
                mDetailData.clear()
                val element = JsonParser().parse(data)
                val jsonObject = element.asJsonObject
                // Errors from the root hook are printed and parsing carries on, but
                // handleDetailData below runs with no such guard.
                try {
                    handleDetailBusinessRootData(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (jsonObject.has(getBusinessValueKey())) {
                    // The member is turned back into JSON text, so handleDetailData receives a
                    // string, not a parsed element.
                    val businessData = jsonObject[getBusinessValueKey()].toString()
                    handleDetailData(businessData)
                }
                // This does nothing when mAction is 2, because the adapter was never created.
                mDetailAdapter?.setNewData(mDetailData)
                showContent()
            }
            REQUEST_GOTO_EDIT -> {
                val element = JsonParser().parse(data)
                val jsonObject = element.asJsonObject
                handleStartInstanceBusinessRootData(jsonObject)
            }
            // Both 1000 and 2000 store the parsed flow model for gotoHandle and the opinion list.
            // 1000 then calls the flowDataLoadFinish hook, while 2000 only shows the content.
            1000 -> {
                mFlowModel = GsonUtil.fromJson(data, BaseFlowModel::class.java)
                flowDataLoadFinish()
            }
            2000 -> {
                mFlowModel = GsonUtil.fromJson(data, BaseFlowModel::class.java)
                showContent()
            }
            // Only the first WORKFLOW_LIST entry is used, so the list must hold at least one
            // entry. WF_DIC is built as id@version, for example id "leave" with version 3 gives
            // "leave@3".
            51000 -> {
                val element = JsonParser().parse(data)
                val jsonArray = element.asJsonObject.get("WORKFLOW_LIST")
                val json = jsonArray.asJsonArray.toString()
                val flows = GsonUtil.fromJsonList(json, FlowInfoModel::class.java)
                loadFlowData(flows[0].getFLOW_ID() + "@" + flows[0].getFLOW_VERSION(), flows[0].getUUID())
            }
            else -> {
                // Any other code is passed through as the second argument of handleOtherData.
                handleOtherData(data, code)
            }
        }
    }

    /**
     * This request always uses the edit action whatever the tab is. Subclasses add fields through
     * constructionParams, and the reply comes back as REQUEST_GOTO_EDIT.
     */
    private fun loadFlowData(wfDic: String?, workflowUuid: String?) {
        showLoading()
        val params = linkedMapOf<String, Any?>()
        params["WF_DIC"] = wfDic
        params["WORKFLOW_UUID"] = workflowUuid
        constructionParams(params)
        presenter?.submit(paramsBuilder().action("workflow_instance_goto_edit").params(params).build(), REQUEST_GOTO_EDIT)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////

    inner class HandleBtnClickListener : View.OnClickListener {
        /**
         * As an inner class, the listener calls the activity's own businessSelfCheckForm and
         * gotoHandle.
         */
        override fun onClick(v: View?) {
            if (businessSelfCheckForm()) {
                gotoHandle()
            }
        }
    }

}
