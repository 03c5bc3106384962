/*
 * Runs the screen where a user handles one workflow step: choosing a handling method, picking send
 * objects for the following steps, optionally writing an opinion, and submitting. The flow model
 * arrives in the launch bundle, and initViews sends the option-info request. The 102000 branch of
 * restfulSuccess filters the model's handling methods, and picking a method sends the method-info
 * request. The -1 branch parses the flow configuration that fills the next-step list. For rows
 * whose line has defaultUser "99", getSendObject and requestSelectList walk organization,
 * department and user lists, and success() can fill a row on its own. submitCheck guards
 * submitHandle, whose 101 reply posts a completion event and closes the screen.
 */
package cn.com.calvera.jayfai.module.handle

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.file.Logger
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.util.gson.GsonJavaUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.handle.adapter.FlowLinkAdapter
import cn.com.calvera.jayfai.module.handle.model.BaseFlowModel
import cn.com.calvera.jayfai.module.handle.model.FlowActivityWithLineModel
import cn.com.calvera.jayfai.module.handle.model.FlowConfigInfoModel
import cn.com.calvera.jayfai.module.handle.model.FlowOperaterModel
import cn.com.calvera.jayfai.module.handle.model.HandleSelectMessageEvent
import cn.com.calvera.jayfai.module.handle.model.SendObjectModel
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so subclasses can override businessSelfHandleCheck, getSendObject and constructionParams.
 * Replies to presenter.submit come back through restfulSuccess, or through success when a map was
 * sent along with the request.
 */
open class HandleActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    /**
     * The numeric constants are request positions matched in restfulSuccess and success;
     * requestSelectList picks 105, 106 or 107 from its USER_TYPE.
     */
    companion object {
        const val REQUEST_EXEC_INSTANCE = 101   //执行流程
        const val REQUEST_OPTION_INFO = 102     //当前步骤基本信息
        const val REQUEST_SELECT_USER = 105     //选人
        const val REQUEST_SELECT_DEPT = 106     //选部门
        const val REQUEST_SELECT_ORG = 107      //选单位
        /**
         * Keys of the map built in getSendObject; the map travels with each select-list request
         * and comes back in success(), which reads the scope and row index from it.
         */
        const val KEY_USER_SCOPE = "userScope"
        const val KEY_USER_POWER = "userPower"
        const val KEY_USER_LEVEL = "userLevel"
        const val KEY_ADAPTER_POSITION = "adapterPosition"
        /**
         * Placeholder in a common word; the MessageEvent subscriber replaces it with the names of
         * the selected send objects.
         */
        const val WILDCARD = "*"
    }

    /**
     * ButterKnife fills these views, so they are null before binding, and the code reaches them
     * through safe calls or after null checks.
     */
    @BindView(R.id.llayout_handel)
    @JvmField
    var mLlayoutHandel: LinearLayout? = null
    @BindView(R.id.rlayout_select_handler_method)
    @JvmField
    var mRlayoutSelectHandleMethod: RelativeLayout? = null
    @BindView(R.id.tv_handle_select_method)
    @JvmField
    var mTvHandleSelectMethod: TextView? = null
    @BindView(R.id.tv_handle_current_link)
    @JvmField
    var mTvHandleCurrentLink: TextView? = null
    @BindView(R.id.llayout_flow_link)
    @JvmField
    var mLlayoutFlowLink: RelativeLayout? = null
    @BindView(R.id.btn_confirm_submit)
    @JvmField
    var mBtnConfirmSubmit: Button? = null
    @BindView(R.id.rclv_flow_link)
    @JvmField
    var mRclvFlowLink: RecyclerView? = null
    @BindView(R.id.llayout_opinion)
    @JvmField
    var mLlayoutOpinion: LinearLayout? = null
    @BindView(R.id.edt_opinion)
    @JvmField
    var mEdtOpinion: EditText? = null
    @BindView(R.id.tv_select_commonword)
    @JvmField
    var mTvSelectCommonword: TextView? = null


    /**
     * Read from the bundle key "busikey"; this class does not read it afterwards.
     */
    var mBusikey: String? = ""
    /**
     * Flow model from the bundle key "model"; initExtraData finishes the screen when it is absent,
     * and later steps read flow IDs, the current activity and WF_OPERATER_LIST from it.
     */
    var mFlowModel: BaseFlowModel? = null
    /**
     * Set by the -1 reply; applyFlowConfig and submitCheck read its datas and opinion flags.
     */
    private var flowConfigInfo: FlowConfigInfoModel? = null
    var mFlowLinkAdapter: FlowLinkAdapter? = null
    /**
     * Chosen handling method, set from the dialog or set automatically when filtering leaves
     * exactly one; submitCheck refuses to submit while it is null.
     */
    var mSelectedHandleMethod: FlowOperaterModel? = null
    /**
     * Handling methods left after filterHandleMethods; while it is null, showHandleMethodDialog
     * opens nothing.
     */
    private var handleMethodList: List<FlowOperaterModel>? = null
    /**
     * IDs split from the comma list WF_HIDE_OPERATER; filterHandleMethods dereferences it with !!,
     * so it must be set first.
     */
    private var hideOperaterIds: List<String>? = null
    /**
     * Initial backing list for the adapter; applyFlowConfig later replaces the adapter data
     * through setNewData.
     */
    private var mActivitys: MutableList<FlowActivityWithLineModel> = ArrayList()
    /**
     * Launch action from the bundle, 3 when absent; 0 sets WF_START_FLAG to 1, and 0 or 2 keeps
     * empty strings in putObjectFields.
     */
    var mAction: Int = 3                                   //0：发起

    override fun getAction(): String = "workflow_get_config_info"

    override fun attachLayoutRes(): Int = R.layout.activity_handle

    override fun initData() {}

    override fun isRegistEventBus(): Boolean = true

    /**
     * Injects this activity through a component built with JavaModule(this).
     */
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    /**
     * Order matters: the adapter must exist before any reply calls setNewData on it, and
     * requestOptionInfo goes last so the views are ready when a reply arrives.
     */
    override fun initViews() {
        setupToolBar()
            .setTitle("办理")
            .setShowBack(true)

        // Shows the current step name; it stays empty when the model or its activity is null.
        mTvHandleCurrentLink?.text = mFlowModel?.WF_ACTIVITY?.name

        initFlowLinkRecyclerView()
        checkMobileEditable()
        requestOptionInfo()
    }

    /**
     * Shows the server error in a dialog; message + "" turns a null message into the text "null".
     */
    override fun restfulFailInSelf(code: Int, message: String?) {
        MaterialDialog.Builder(context)
            .title(R.string.kind_frame_string_message)
            .content(message + "")
            .positiveText(R.string.kind_frame_string_confirm)
            .autoDismiss(true).show()
    }

    /**
     * The method row opens the method dialog, and the submit button submits only after submitCheck
     * passes. The common-word link opens SelectCommonWordActivity with request code 88, which is
     * not one of the companion positions.
     */
    @OnClick(R.id.rlayout_select_handler_method,R.id.btn_confirm_submit, R.id.tv_select_commonword)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlayout_select_handler_method -> {
                showHandleMethodDialog()
            }
            R.id.btn_confirm_submit -> {
                if (submitCheck())
                    submitHandle()
            }
            R.id.tv_select_commonword->{
                var intent = Intent(context, SelectCommonWordActivity::class.java)
                startActivityForResult(intent, 88)
            }
        }
    }


    /*监听选择发送对象回传*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(handleSelectMessageEvent: HandleSelectMessageEvent) {
        Logger.debug("选择后的结果：$handleSelectMessageEvent")
        // Writes the send objects picked on the selection screen into the adapter row given by
        // adapterPosition, then redraws the list; an event without a position is ignored.
        val position = handleSelectMessageEvent.adapterPosition
        if (position != null) {
            mFlowLinkAdapter?.getItem(position.toInt())
                ?.SELECTED_SENDOBJECT= handleSelectMessageEvent.selectedSendObject
            mFlowLinkAdapter?.notifyDataSetChanged()
        }
    }

    /*监听选择常用语回传*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        Log.d(javaClass.simpleName, "HomeActivity:onMoonEvent: $messageEvent")
        // Only common-word results are handled; other MessageEvent codes pass through untouched.
        if (messageEvent.code == MessageEvent.Code.CommonWordResult) {
            // A common word containing "*" gets the names of all chosen send objects in the "99"
            // rows. Example: names "A;B;" lose the trailing ";", so "agree *" becomes "agree A;B".
            // With no names, maxOf keeps substring(0, 0) from going negative, and "*" becomes
            // empty.
            if (messageEvent.message.contains(WILDCARD)) {
                var names = ""
                for (item in mFlowLinkAdapter?.data!!) {
                    val line = item.NEXT_ACTIVITY_LINE
                    if (line?.defaultUser == "99") {
                        for (sendObject in item.SELECTED_SENDOBJECT!!) {
                            names += sendObject.OPNAME + ";"
                        }
                    }
                }
                if (mEdtOpinion != null) {
                    mEdtOpinion!!.append(messageEvent.message.replace(WILDCARD,names.substring(0,maxOf(0, names.length-1))))
                }
            } else {
                // Plain common words are added to the end of the existing opinion text.
                mEdtOpinion?.append(messageEvent.message)
            }
        }
    }

    /**
     * Without a model the screen shows a toast and finishes, since almost every later step reads
     * mFlowModel.
     */
    override fun initExtraData(intent: Intent?, bundle: Bundle) {
        mBusikey = bundle.getString("busikey")
        mFlowModel = bundle.getParcelable("model")
        mAction = bundle.getInt("action", 3)
        if (mFlowModel == null) {
            ToastUtils.showLong("流程信息不存在，请稍后再试")
            finish()
        }
    }


    /**
     * Routes replies by position: 101 means the submission succeeded, 102000 carries option info,
     * -1 carries the flow configuration, and any other position is ignored.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        when (position) {

            REQUEST_EXEC_INSTANCE -> {
                hideLoading()
                // Posts HandleCompleted before finishing so that subscribers elsewhere can react
                // once this screen closes.
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted, "办理完成"))
                finish()
            }
            102000 -> {
                //解析工作流信息
                val jsonElement = JsonParser().parse(data)
                val objectOpinion = BrowserMenus.getJsonElement(jsonElement.asJsonObject, "WF_HIDE_OPERATER")

                val hideOperaters = objectOpinion?.asString
                // For example, "a,b" becomes ["a", "b"] for filterHandleMethods.
                hideOperaterIds = hideOperaters?.split(",")
                // Filtering needs hideOperaterIds, so it runs after the split; WF_OPERATER_LIST
                // must be present or the !! throws.
                handleMethodList = filterHandleMethods(mFlowModel?.WF_OPERATER_LIST!!)
                // When a single method is left it is selected at once, and
                // updateSelectedMethodView then sends the method-info request.
                if (handleMethodList != null && handleMethodList!!.size == 1) {
                    mSelectedHandleMethod = handleMethodList!![0]
                    updateSelectedMethodView()
                }
                showContent()
            }

            -1 -> {
                // Parses the flow configuration, then rebuilds the next-step list and the opinion
                // panel.
                flowConfigInfo = GsonUtil.fromJson(data, FlowConfigInfoModel::class.java)
                applyFlowConfig()

            }
            else -> {
            }
        }
    }

    /**
     * Handles the select-list replies sent by requestSelectList. A level that returns exactly one
     * entry is either taken as the row's selection or used to request the next level down. More
     * entries, or none, leave the choice to the user, and in most such branches the loading ends.
     */
    override fun success(data: String?, position: Int, map: HashMap<Any, Any>?) {
        val pagination = GsonJavaUtil.gsonToCommonRootListModel(data, SendObjectModel::class.java)
        when (position) {
            REQUEST_SELECT_USER -> {
                val users = pagination?.rows ?: ArrayList()
                val userScope = map?.get(KEY_USER_SCOPE)
                // Scope "0" takes a single user as the row's selection; users are the last level,
                // so the loading ends here either way.
                if (userScope == "0") {
                    if (users.size == 1) {
                        // The row index comes back as a map value and is parsed through its text,
                        // e.g. 2 becomes "2", then 2.
                        val adapterPosition = map?.get(KEY_ADAPTER_POSITION).toString().toInt()
                        mFlowLinkAdapter?.getItem(adapterPosition)
                            ?.SELECTED_SENDOBJECT= users
                        mFlowLinkAdapter?.notifyItemChanged(adapterPosition)
                    }
                }
                hideLoading()
            }
            REQUEST_SELECT_DEPT -> {
                val depts = pagination?.rows ?: ArrayList()
                val deptScope = map?.get(KEY_USER_SCOPE)
                // Scope "0" needs a person, so a single department leads to a user request for
                // that department with the same map, and the loading continues.
                if (deptScope == "0") {
                    if (depts.size == 1) {
                        val department = depts[0]
                        if (department != null) {
                            requestSelectList("0", department.DEPTID + "", department.ORGANID + "", map)
                        }
                    } else {
                        hideLoading()
                    }
                } else if (deptScope == "1") {
                    if (depts.size == 1) {
                        for (item in depts) {
                            item.OPNAME=item.DEPTNAME
                            item.OPNO=item.DEPTID
                        }
                        mFlowLinkAdapter?.getItem(map?.get(KEY_ADAPTER_POSITION).toString().toInt())
                            ?.SELECTED_SENDOBJECT = depts
                        mFlowLinkAdapter?.notifyDataSetChanged()
                    }
                    hideLoading()
                }
            }
            REQUEST_SELECT_ORG -> {
                val companys = pagination?.rows ?: ArrayList()
                val orgScope = map?.get(KEY_USER_SCOPE)
                // Scopes "0" and "1" both need something below the organization, so a single
                // organization leads to a department request; the department reply then goes on to
                // users or stops there, depending on the scope.
                if (orgScope == "0") {
                    if (companys.size == 1) {
                        val company = companys[0]
                        if (company.ORGANID != null) {
                            requestSelectList("1", "", company.ORGANID!!, map)
                        }
                    } else {
                        hideLoading()
                    }
                } else if (orgScope == "1") {
                    if (companys.size == 1) {
                        val company = companys[0]
                        if (company.ORGANID != null) {
                            requestSelectList("1", "", company.ORGANID!!, map)
                        }
                    } else {
                        hideLoading()
                    }
                } else if (orgScope == "2") {
                    if (companys.size == 1) {
                        mFlowLinkAdapter?.getItem(map?.get(KEY_ADAPTER_POSITION).toString().toInt())
                            ?.SELECTED_SENDOBJECT=companys
                        mFlowLinkAdapter?.notifyDataSetChanged()
                    }
                    hideLoading()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Creates the adapter over mActivitys and binds it to the list. The foot click opens
     * HandleSelectSendObjectActivity with the row, its position and its current selection, so an
     * event that carries that position can update the same row.
     */
    private fun initFlowLinkRecyclerView() {
        mRclvFlowLink?.layoutManager = LinearLayoutManager(context)
        mFlowLinkAdapter=FlowLinkAdapter(mActivitys, object : FlowLinkAdapter.FootClickListener {

            override fun footClick(adapter: FlowLinkAdapter, position: Int) {
                val item = adapter.getItem(position)
                val intent = Intent(context, HandleSelectSendObjectActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("model", item)
                bundle.putInt("position", position)
                // The selection list is cast to ArrayList because putParcelableArrayList accepts
                // only that type.
                bundle.putParcelableArrayList("other", item?.SELECTED_SENDOBJECT as ArrayList<out Parcelable>)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        mRclvFlowLink?.adapter = mFlowLinkAdapter
        mFlowLinkAdapter?.bindToRecyclerView(mRclvFlowLink)
    }

    /**
     * 移动端是否能在移动端进行办理操作，不能移动端就需要在PC端进行操作办理
     */
    private fun checkMobileEditable() {
        // Only an explicit ismobileedit value of "0" blocks handling; a missing parameter or any
        // other value lets the screen go on. The dialog cannot be cancelled, and its confirm
        // button finishes the activity.
        val parametersMap = mFlowModel?.WF_ACTIVITY?.parametersMap
        val ismobileedit = parametersMap?.ismobileedit?.value
        if (parametersMap?.ismobileedit != null) {
            if (ismobileedit == "0") {
                MaterialDialog.Builder(context)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title(R.string.kind_frame_string_message)
                    .content("当前流程不能在移动端进行办理，请在PC端进行操作办理。")
                    .positiveText(R.string.kind_frame_string_confirm)
                    .onPositive { dialog, which -> finish() }
                    .autoDismiss(false)
                    .show()
            }

        }
    }


    /**
     * 请求当前环节的办理信息（含需隐藏的办理方式）
     */
    private fun requestOptionInfo() {
        // Starts the page loading state, which a reply handler later ends through showContent or
        // hideLoading.
        showLoading()
        val param = HashMap<String, Any?>()
        param["WF_FLOW_ID"] = mFlowModel?.WF_FLOW_ID
        param["WF_FLOW_VERSION"] = mFlowModel?.WF_FLOW_VERSION
        param["WF_ACTIVITY_ID"] = mFlowModel?.WF_ACTIVITY?.id
        param["INSTANCE_ID"] = mFlowModel?.WF_INSTANCE_UUID

        presenter.submit(
            paramsBuilder()
                .action("get_mobile_wf_optioninfo")
                .params(param)
                .build(), REQUEST_OPTION_INFO
        )
    }

    /**
     *
     * 调用办理方式接口
     */
    private fun requestHandleMethodInfo() {
        // TYPE 1 with the chosen method ID asks for that method's details; unlike the other
        // requests, this one sets no action and no position on presenter.submit.
        val param = HashMap<String, Any?>(5)
        param["TYPE"] = 1
        param["WF_OPERATER_ID"] = mSelectedHandleMethod?.ID
        param["WF_ACTIVITY_ID"] = mFlowModel?.WF_ACTIVITY?.id
        param["WF_FLOW_ID"] = mFlowModel?.WF_FLOW_ID
        param["WF_FLOW_VERSION"] = mFlowModel?.WF_FLOW_VERSION

        presenter.submit(
                paramsBuilder()
                .params(param)
                .build()
        )

    }
    /**
     * Called both for a sole filtered method and for a pick from the dialog, so either way the
     * name update is followed by a loading dialog and a method-info request.
     */
    private fun updateSelectedMethodView() {
        mTvHandleSelectMethod?.text = mSelectedHandleMethod?.NAME
        showLoadingDialog()
        requestHandleMethodInfo()
    }

    /*应用流程配置，刷新UI*/
    private fun applyFlowConfig() {
        // Null datas clears the list, empty datas hides it, and a non-empty list is shown and
        // requests send objects for each row whose line has defaultUser "99". Example: three rows
        // where only row 1 is "99" cause one getSendObject(row, 1) call, and the panel stays
        // visible. With no "99" rows the panel is hidden even though the data was set.
        if (flowConfigInfo?.datas != null) {
            if (flowConfigInfo?.datas!!.size > 0) {
                mFlowLinkAdapter?.setNewData(flowConfigInfo?.datas)
                mLlayoutFlowLink?.visibility = View.VISIBLE
                //默认人员为99的环节，自动请求发送对象
                var count = 0
                for (i in 0 until flowConfigInfo?.datas!!.size) {
                    val nextActivityLine =  flowConfigInfo?.datas!![i].NEXT_ACTIVITY_LINE
                    if (nextActivityLine?.defaultUser == "99") {
                        // Each auto-request shows the loading dialog; success() hides it when its
                        // chain stops.
                        showLoadingDialog()
                        getSendObject( flowConfigInfo?.datas!![i], i)
                        count++
                    }
                }

                if (count == 0) {
                    mLlayoutFlowLink?.visibility = View.GONE
                    hideLoading()
                }
            } else {
                mLlayoutFlowLink?.visibility = View.GONE
                hideLoading()
            }
        } else {
            mLlayoutFlowLink?.visibility = View.GONE
            mFlowLinkAdapter?.setNewData(null)
            hideLoading()
        }

        //1：显示意见栏
        if (flowConfigInfo?.wf_show_opinion == "1") {
            // submitCheck requires opinion text only when this flag and wf_require_opinion are
            // both "1".
            mLlayoutOpinion?.visibility = View.VISIBLE
        } else {
            mLlayoutOpinion?.visibility = View.GONE
        }
    }

    /**
     * 办理方式选择
     */
    private fun showHandleMethodDialog() {
        // Until handleMethodList is loaded there is nothing to offer, so no dialog is shown.
        var wfOptions: Array<String?>? = null
        // Names are copied in list order so that the picked index maps straight back into
        // handleMethodList.
        if (handleMethodList != null) {
            wfOptions = arrayOfNulls(handleMethodList!!.size)
        }
        for (i in 0 until (handleMethodList?.size ?: 0)) {
            if (wfOptions != null) {
                wfOptions[i] = handleMethodList!![i].NAME
            }
        }
        if (wfOptions != null) {
            MaterialDialog.Builder(context)
                .title(resources.getString(R.string.handle_select_method))
                .items(*wfOptions)
                .itemsCallback { dialog, itemView, position, text ->
                    mSelectedHandleMethod = handleMethodList!![position]
                    updateSelectedMethodView()
                }.autoDismiss(true)
                .show()
        }


    }

    /**
     * Works on a copy so that removing items does not disturb the loop over the original list. A
     * method is dropped when its ishideflag is "1", when its ID is in hideOperaterIds, or when its
     * flowstate is "-1" and the flow has no instance UUID. A method matching two rules is removed
     * by the first; the second remove finds nothing.
     */
    private fun filterHandleMethods(wfOperaterList: List<FlowOperaterModel>): List<FlowOperaterModel> {
        var fiteredMethods = ArrayList<FlowOperaterModel>()
        fiteredMethods.addAll(wfOperaterList)
        for (i in wfOperaterList.indices) {
            if (wfOperaterList[i].JSONSTRING?.ishideflag?.value == "1") {
                fiteredMethods.remove(wfOperaterList[i])
            }
            // For example, with hideOperaterIds ["a", "b"] a method with ID "b" is removed.
            if (hideOperaterIds!!.contains(wfOperaterList[i].ID)) {
                fiteredMethods.remove(wfOperaterList[i])
            }
            //流程状态为-1时，流程实例UUID为空则移除该办理方式
            if (wfOperaterList[i].JSONSTRING?.flowstate?.value == "-1") {
                if (BrowserMenus.isEmpty(mFlowModel?.WF_INSTANCE_UUID)) {
                    fiteredMethods.remove(wfOperaterList[i])
                }
            }

        }

        return fiteredMethods
    }

    /**
     * Checks, in order, that a method is chosen, that the "99" next-step rows have acceptable send
     * objects, that the opinion is filled when required, and finally the subclass hook; the first
     * failure shows a toast and returns false.
     */
    private fun submitCheck(): Boolean {
        //检查办理方式是否选择
        if (mSelectedHandleMethod == null) {
            ToastUtils.showShort("请选择办理方式")
            return false
        }

        //检查连线和人员的设置
        val links = mFlowLinkAdapter?.data as MutableList<FlowActivityWithLineModel>
        if (links.size > 0) {
            var noSelectLink = true     //表示未匹配到99
            var noneSelected = true  //表示99未选择对象
            for (item in links) {
                val nextActivityLink = item.NEXT_ACTIVITY_LINE
                // Only rows whose line has defaultUser "99" take part; rows with other defaults
                // need no selection here.
                if (nextActivityLink?.defaultUser == "99") {
                    noSelectLink = false
                    // userEmpty "0" makes the selection mandatory for that row, so an empty list
                    // fails at once, with the step name in the toast.
                    if (item.ACTIVITY?.userEmpty =="0") {   //0：必须选择发送对象
                        val selected = item.SELECTED_SENDOBJECT
                        if (selected != null && selected.size == 0) {
                            ToastUtils.showLong("请选择后续环节中【"+item.ACTIVITY?.name+"】的发送对象")
                            return false
                        }
                        noneSelected = false
                    } else {
                        //选择对象不为空
                        if (item.SELECTED_SENDOBJECT!!.size>0) {
                            noneSelected = false
                        }

                    }
                }

            }

            // Fails when "99" rows exist but none has a selection. Example: two optional "99" rows
            // with empty lists leave noneSelected true and noSelectLink false.
            if (noneSelected && !noSelectLink) {
                ToastUtils.showLong("请至少选择一个后续环节中的发送对象")
                return false
            }

        }

        //显示意见栏且意见必填时，必须填写意见
        if (flowConfigInfo?.wf_show_opinion == "1") {
            if (flowConfigInfo?.wf_require_opinion=="1") {
                // A null view gives "null" from toString, so this test fails only when the field
                // exists and its text is empty.
                if (mEdtOpinion?.text.toString() == "") {
                    ToastUtils.showLong("请输入办理意见")
                    return false
                }

            }

        }
        return businessSelfHandleCheck()
    }

    /**
     * 提交前的业务校验，子类可重写
     */
    open fun businessSelfHandleCheck(): Boolean = true

    /**
     * Shows a loading dialog, builds the submit map through the overridable constructionParams and
     * sends workflow_exec_instance; the REQUEST_EXEC_INSTANCE reply ends the loading and closes
     * the screen.
     */
    private fun submitHandle() {

        showLoadingDialog()
        val params = HashMap<String, Any?>()
        constructionParams(params)
        Logger.debug(GsonUtil.toJson(params))
        Logger.debug(GsonUtil.toJson(params))
        presenter.submit(
            paramsBuilder()
                .action("workflow_exec_instance")
                .params(params)
                .build(),
            REQUEST_EXEC_INSTANCE
        )

    }

    /**
     * Starts the send-object chain for one next-step row. Level "1" asks for users of the login
     * user's department, "2" for departments of the login user's organization, and any other level
     * for organizations. Level, scope and power go into the map so that success() can continue the
     * chain; ACTIVITY and these three values must be non-null or the !! throws.
     */
    open fun getSendObject(flowActivityWithLine: FlowActivityWithLineModel, adapterPosition: Int) {
        val params = HashMap<Any, Any>()

        params[KEY_ADAPTER_POSITION] = adapterPosition
        val userLevel = flowActivityWithLine.ACTIVITY?.userLevel!!
        params[KEY_USER_LEVEL] = userLevel
        params[KEY_USER_SCOPE] = flowActivityWithLine.ACTIVITY?.userScope!!
        params[KEY_USER_POWER] = flowActivityWithLine.ACTIVITY?.userPower!!

        when (userLevel) {
            "1" -> {
                val user = BaseJavaApplication.getInstance().loginUser
                val deptId = user.deptId
                val orgId = BaseJavaApplication.getInstance().loginUser.orgId
                requestSelectList("0", deptId, orgId, params)
            }
            "2" -> {
                val user = BaseJavaApplication.getInstance().loginUser
                val orgid = user.orgId
                requestSelectList("1", "", orgid, params)
            }
            else -> {
                requestSelectList("2", "", "", params)
            }
        }
    }

    /**
     * USER_TYPE "0", "1" or any other value selects the user, department or organization action
     * and the matching position 105, 106 or 107. Paging is fixed at page 1 with 100 rows. The map
     * must be non-null because RESOURCE_ID and WF_ACTIVITY_USER_TYPE come from it, and the same
     * map comes back to success().
     */
    private fun requestSelectList(userType: String, deptId: String, orgId: String, map: HashMap<Any, Any>?) {
        val params = HashMap<String, Any?>(5)
        params["ORGANID"] = orgId
        params["DEPT_ID"] = deptId
        params["USER_TYPE"] = userType
        params["RESOURCE_ID"] = map!![KEY_USER_POWER]
        params["WF_ACTIVITY_USER_TYPE"] = map[KEY_USER_LEVEL]
        params["page"] = 1
        params["rows"] = 100
        val requestAction = when (userType) {
            "0" -> "workflow_get_select_new_user"
            "1" -> "workflow_get_select_new_dept"
            else -> "workflow_get_select_new_org"
        }
        val restfulParams = paramsBuilder().action(requestAction).params(params).build()
        val position = when (userType) {
            "0" -> REQUEST_SELECT_USER
            "1" -> REQUEST_SELECT_DEPT
            else -> REQUEST_SELECT_ORG
        }
        presenter.submit(restfulParams, position,map)
    }

    /**
     * 组装办理提交的参数
     * @param params
     */
    open fun constructionParams(params: MutableMap<String, Any?>){

        // A subclass override that does not call this method leaves out these workflow fields and
        // the next-step lists.
        params["WF_INSTANCE_NAME"] = mFlowModel?.INSTANCE_NAME
        params["WF_INSTANCE_UUID"] = mFlowModel?.WF_INSTANCE_UUID
        params["WF_FLOW_OPINION"] = mEdtOpinion?.text.toString()
        params["WF_FLOW_ID"] = mFlowModel?.WF_FLOW_ID
        params["WF_FLOW_VERSION"] = mFlowModel?.WF_FLOW_VERSION
        // Action 0 marks a start, so WF_START_FLAG is 1 only in that case.
        params["WF_START_FLAG"] = if (mAction == 0) 1 else 0
        params["WF_ACTIVITY_ID"] = mFlowModel?.WF_ACTIVITY?.id
        params["WF_ACTIVITY_UUID"] = mFlowModel?.WF_ACTIVITY_UUID
        // WF_IF_EXEC_WORKFLOW is 0 only when the method's flowstate is "0" and an instance UUID
        // exists; flowstate "0" without a UUID, or any other flowstate, gives 1.
        if (mSelectedHandleMethod?.JSONSTRING?.flowstate?.value == "0") {
            if (!BrowserMenus.isEmpty(mFlowModel?.WF_INSTANCE_UUID)) {
                params["WF_IF_EXEC_WORKFLOW"] = 0
            }else{
                params["WF_IF_EXEC_WORKFLOW"] = 1
            }
        } else {
            params["WF_IF_EXEC_WORKFLOW"] = 1
        }
        params["WF_OPERATER_ID"] = mSelectedHandleMethod?.ID
        params["WF_OPERRADIO"]=mSelectedHandleMethod?.ID
        params["WF_WORKFLOW_UUID"]=mFlowModel?.WORKFLOW_UUID

        putNextActivityParams(params)
    }

    /**
     * Builds parallel lists with one entry per adapter row, in row order, so index i in each list
     * belongs to row i. Each row adds its activity ID, and the value lists get either ';'-joined
     * values or "".
     */
    private fun putNextActivityParams(map: MutableMap<String, Any?>) {
        val nextActivityIds = ArrayList<String?>()
        val nextOperaterUserIds = ArrayList<String?>()
        val nextOperaterUserNames = ArrayList<String?>()
        val nextOperaterDeptIds = ArrayList<String?>()
        val nextOperaterDeptNames = ArrayList<String?>()
        val nextOperaterOrganIds = ArrayList<String?>()
        val nextOperaterOrganNames = ArrayList<String?>()
        val nextOperatorUserInfos = ArrayList<String?>()

        for (item in mFlowLinkAdapter?.data!!) {
            nextActivityIds.add(item.ACTIVITY?.id)
            val nextActivityLine = item.NEXT_ACTIVITY_LINE
            // Rows without defaultUser "99", or with an empty selection, fall through to the blank
            // entries below, which keeps the lists aligned.
            if (nextActivityLine?.defaultUser == "99") {
                //已选发送对象时，拼接各项以分号分隔
                if (item.SELECTED_SENDOBJECT!!.size>0) {
                    var users = ""
                    var deptIds = ""
                    var deptNames = ""
                    var orgIds = ""
                    var orgNames = ""
                    var usernames = ""
                    var userInfos = ""

                    // Each field is joined with ';'. For example, objects with OPNO u1 and u2 give
                    // "u1;u2", and userInfos " ; ;" becomes " ; " after the last character is
                    // dropped.
                    for (sendObjectModel in item.SELECTED_SENDOBJECT!!) {
                        users = users + sendObjectModel.OPNO + ";"

                        userInfos = userInfos + " ;"
                        usernames = usernames + sendObjectModel.OPNAME + ";"
                        deptIds = deptIds + sendObjectModel.DEPTID + ";"
                        deptNames = deptNames + sendObjectModel.DEPTNAME + ";"
                        orgIds = orgIds + sendObjectModel.ORGANID + ";"
                        orgNames = orgNames + sendObjectModel.ORGANNAME + ";"
                    }
                    nextOperaterUserIds.add(users.substring(0, users.length - 1))
                    nextOperatorUserInfos.add(userInfos.substring(0, userInfos.length - 1))
                    nextOperaterUserNames.add(usernames.substring(0, usernames.length - 1))
                    nextOperaterDeptIds.add(deptIds.substring(0, deptIds.length - 1))
                    nextOperaterDeptNames.add(deptNames.substring(0, deptNames.length - 1))
                    nextOperaterOrganIds.add(orgIds.substring(0, orgIds.length - 1))
                    nextOperaterOrganNames.add(orgNames.substring(0, orgNames.length - 1))

                    // continue skips the blank entries, so the row adds exactly one value to each
                    // list.
                    continue
                }

            }
            nextOperaterUserIds.add("")
            nextOperaterUserNames.add("")
            nextOperaterDeptIds.add("")
            nextOperaterDeptNames.add("")
            nextOperaterOrganIds.add("")
            nextOperaterOrganNames.add("")
            nextOperatorUserInfos.add("")
        }

        map["WF_NEXT_ACTIVITY_ID"] = nextActivityIds
        map["WF_NEXT_ACTIVITY_OPERATER_USERIDS"] = nextOperaterUserIds
        map["WF_NEXT_ACTIVITY_OPERATER_USERNAMES"] = nextOperaterUserNames
        map["WF_NEXT_ACTIVITY_OPERATER_DEPTIDS"] = nextOperaterDeptIds
        map["WF_NEXT_ACTIVITY_OPERATER_DEPTNAMES"] = nextOperaterDeptNames
        map["WF_NEXT_ACTIVITY_OPERATER_ORGANIDS"] = nextOperaterOrganIds
        map["WF_NEXT_ACTIVITY_OPERATER_ORGANNAMES"] = nextOperaterOrganNames
        map["WF_NEXT_ACTIVITY_OPERATER_USER_INFOS"] = nextOperatorUserInfos
    }




    /**
     * 把对象各属性 getter 的返回值放入参数集
     *
     * @param paramMap 参数集
     * @param o        取值对象
     */
    private fun putObjectFields(paramMap: MutableMap<String, Any?>, o: Any?) {
        // Puts each declared field's getter value under the field name; for example, field "name"
        // is read through getName(). Null values are skipped, and empty strings are kept only when
        // mAction is 0 or 2. A field without a public getter throws inside the try, which logs the
        // message and moves on to the next field.
        if (o != null) {
            val clazz = o.javaClass
            val fieldList = clazz.declaredFields
            for (field in fieldList) {
                val key = field.name
                try {
                    val methodName = ("get" + key.substring(0, 1).uppercase()
                            + key.substring(1))
                    val method = o.javaClass.getMethod(methodName)
                    val value: Any? = method?.invoke(o)
                    if (value != null) {
                        if (mAction == 0 || mAction == 2) {
                            paramMap[key] = value
                        } else {
                            // 其他则过滤空字符串
                            if (value != "") {
                                paramMap[key] = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
            }
        }
    }


}
