/*
 * Shows the handling opinions recorded for one workflow instance. The flow model passed in the
 * bundle under "model" supplies WF_INSTANCE_UUID, which loadData submits through the injected
 * presenter under the action returned by getAction. When the response arrives, restfulSuccess
 * pulls the "WF_OPERATE_OPINION_LIST" array out of the JSON, converts it to OpinionListModel items
 * and hands them to the adapter. initRecyclerView has to create the adapter before the response is
 * handled, because the adapter calls are null-safe and a parsed list would otherwise be silently
 * dropped.
 */
package cn.com.calvera.jayfai.module.opinion

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.handle.model.BaseFlowModel
import cn.com.calvera.jayfai.module.opinion.adapter.OpinionAdapter
import cn.com.calvera.jayfai.module.opinion.model.OpinionListModel
import com.google.gson.JsonParser
import kotlin.jvm.JvmField

/**
 * 办理意见列表
 */
class OpinionListActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    private var mFlowModel: BaseFlowModel? = null
    var mOpinionData: MutableList<OpinionListModel> = ArrayList()
    private var mOpinionAdapter: OpinionAdapter? = null

    @BindView(R.id.rclv_opinion)
    @JvmField
    var mRclvOpinion: RecyclerView? = null

    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        // If the bundle is null or has no "model" entry, mFlowModel stays null.
        mFlowModel = bundle?.getParcelable<BaseFlowModel>("model")
    }

    override fun initData() {
        showLoading()
        loadData()
    }

    private fun loadData() {
        val params = HashMap<String, Any?>()
        // With a null model the request still goes out, carrying a null UUID value.
        params["WF_INSTANCE_UUID"] = mFlowModel?.WF_INSTANCE_UUID
        presenter.submit(paramsBuilder().params(params).build())
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("办理意见")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mRclvOpinion?.layoutManager = LinearLayoutManager(context)
        mOpinionAdapter = OpinionAdapter(mOpinionData)
        mRclvOpinion?.adapter = mOpinionAdapter
        mOpinionAdapter?.bindToRecyclerView(mRclvOpinion)
    }

    override fun restfulSuccess(data: String?, position: Int) {
        // Only the position -1000 is handled; any other position leaves the loading view on
        // screen.
        if (position == -1000) {
            val result = JsonParser().parse(data)
            val element = BrowserMenus.getJsonElement(result.asJsonObject, "WF_OPERATE_OPINION_LIST")
            // This replaces the list reference rather than filling the old one, so setNewData is
            // what gives the adapter the new items.
            mOpinionData = GsonUtil.gsonToList(
                    element?.asJsonArray?.toString(), OpinionListModel::class.java)
            mOpinionAdapter?.setNewData(mOpinionData)
            showContent()
        }
    }

    override fun getAction(): String {
        return "workflow_instance_do_list"
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_opinoin_list
    }

}
