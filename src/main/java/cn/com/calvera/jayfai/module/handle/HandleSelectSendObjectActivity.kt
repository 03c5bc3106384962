/*
 * Lets the user pick who handles a workflow's next step (people, departments or organizations)
 * from server lists, then posts the picks on EventBus and closes. initExtraData reads the step
 * model, the caller's adapter position and a list of earlier picks. initData seeds the org and
 * department from the login user and sends the first request, chosen by userLevel. Each reply
 * arrives in restfulSuccess keyed by request code and may send the next request down the org,
 * department, user chain until the level matching userScope is shown. Item taps toggle entries in
 * sendObjectListSelected and the count label, and the confirm button checks that list and posts
 * it.
 */
package cn.com.calvera.jayfai.module.handle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.util.gson.GsonJavaUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.handle.adapter.HandleSelectSendObjectAdapter
import cn.com.calvera.jayfai.module.handle.model.FlowActivityWithLineModel
import cn.com.calvera.jayfai.module.handle.model.HandleSelectMessageEvent
import cn.com.calvera.jayfai.module.handle.model.SendObjectModel
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus

/**
 * As a RestfulView, it receives each reply from the presenter in restfulSuccess, together with the
 * request code that getSendObjectList passed to submit.
 */
class HandleSelectSendObjectActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.rclv_forselect)
    @JvmField
    var mRclvForselect: RecyclerView? = null

    @BindView(R.id.tv_handle_select_dep)
    @JvmField
    var mTvHandleSelectDept: TextView? = null

    @BindView(R.id.tv_handle_select_org)
    @JvmField
    var mTvHandleSelectOrg: TextView? = null

    /**
     * The click listener reads the current count back from this label's text, so the label must
     * only ever hold integer text.
     */
    @BindView(R.id.tv_select_count)
    @JvmField
    var mTvSelectCount: TextView? = null

    /**
     * Read from extras. ACTIVITY.userScope picks the level that is finally listed, userLevel picks
     * the first request, userPower and userLevel go into every request's params, and userType
     * drives the single-choice rule.
     */
    private var flowActivityWithLineModel: FlowActivityWithLineModel? = null
    private var selectAdapter: HandleSelectSendObjectAdapter? = null
    /**
     * Comes from the caller's extras and is sent back unchanged in the posted
     * HandleSelectMessageEvent.
     */
    private var clickAdapterPosition: Int? = 0
    private var selectedCount = 0

    /**
     * The department and organization used as filters for the next request. They start from the
     * login user, then come from a reply's matching or first entry, and later from dialog picks.
     */
    private var selectedDept: SendObjectModel? = null
    private var selectedOrg: SendObjectModel? = null

    /**
     * Holds the picks passed in under "other". updateSelectedList makes sendObjectListSelected the
     * same list object, so toggling items also changes this list, which the adapter holds too.
     */
    private var otherList: MutableList<SendObjectModel> = mutableListOf()
    private var orgListForSelect: MutableList<SendObjectModel> = mutableListOf()
    private var deptListForSelect: MutableList<SendObjectModel> = mutableListOf()
    private var userListForSelect: MutableList<SendObjectModel> = mutableListOf()
    /**
     * The rows currently shown. showSelectAdapter replaces it with the latest reply's rows.
     */
    private var sendObjectListForSelect: MutableList<SendObjectModel> = mutableListOf()
    private var sendObjectListSelected: MutableList<SendObjectModel> = mutableListOf()

    companion object {

        // Passed to presenter.submit and used in restfulSuccess to tell which list a reply
        // carries.
        const val REQUEST_CODE_USER = 101
        const val REQUEST_CODE_DEPT = 102
        const val REQUEST_CODE_ORG = 103

        // These values are compared with userScope and userLevel and sent as the USER_TYPE param.
        const val USER_TYPE_USER = "0"

        const val USER_TYPE_DEPT = "1"

        const val USER_TYPE_ORG = "2"

        // Action names for the user, department and org lists; getSendObjectList picks one by
        // userType.
        const val ACTION_GET_SELECT_USER = "workflow_get_select_new_user"

        const val ACTION_GET_SELECT_DEPT = "workflow_get_select_new_dept"

        const val ACTION_GET_SELECT_ORG = "workflow_get_select_new_org"

    }

    /**
     * Keeps the given list by reference, not as a copy, and sets the count label from its size.
     */
    private fun updateSelectedList(sendObjectListSelected: MutableList<SendObjectModel>) {
        this.sendObjectListSelected = sendObjectListSelected
        this.selectedCount = sendObjectListSelected.size
        this.mTvSelectCount?.text = selectedCount.toString()
    }

    /**
     * Blocks only an empty selection whose userScope is user, department or org, showing a
     * matching toast. An empty selection with any other scope still passes.
     */
    private fun confirmCheck(): Boolean {
        if (sendObjectListSelected.size == 0) {
            when (flowActivityWithLineModel?.ACTIVITY?.userScope) {
                USER_TYPE_USER -> {
                    ToastUtils.showShort("请选择处理后续环节的人")
                    return false
                }
                USER_TYPE_DEPT -> {
                    ToastUtils.showShort("请选择处理后续环节的部门")
                    return false
                }
                USER_TYPE_ORG -> {
                    ToastUtils.showShort("请选择处理后续环节的机构")
                    return false
                }
            }
        }

        return true
    }

    private fun confirmSelect() {
        if (!confirmCheck()) return
        postSelectedSendObject()
    }


    /**
     * Gives each dialog one entry built from the login user's ids and names before any reply
     * arrives. The REQUEST_CODE_ORG and REQUEST_CODE_DEPT replies replace these lists.
     */
    private fun initDefaultOrgDept() {
        val user = BaseJavaApplication.getInstance().loginUser

        selectedOrg = SendObjectModel(
            user?.orgId, user?.orgName, user?.orgId,
            user?.orgName, user?.orgId, user?.orgName
        )
        orgListForSelect.add(selectedOrg!!)
        mTvHandleSelectOrg?.text = selectedOrg?.OPNAME

        selectedDept = SendObjectModel(
            user?.orgId, user?.orgName, user?.deptId,
            user?.deptName, user?.deptId, user?.deptName
        )
        deptListForSelect.add(selectedDept!!)
        mTvHandleSelectDept?.text = selectedDept?.OPNAME
    }


    private fun initRecyclerView() {

        mRclvForselect?.layoutManager = LinearLayoutManager(context)
        // The adapter gets both the rows to show and otherList, the list that also holds the
        // picks.
        selectAdapter = HandleSelectSendObjectAdapter(sendObjectListForSelect, otherList)
        mRclvForselect?.adapter = selectAdapter
        selectAdapter?.bindToRecyclerView(mRclvForselect)
        // Item taps toggle selection through the inner listener below.
        selectAdapter?.onItemClickListener = SelectItemClickListener()

    }

    private fun postSelectedSendObject() {
        // Posts the live selection list together with the caller's position, then closes the
        // screen.
        EventBus.getDefault().post(HandleSelectMessageEvent(clickAdapterPosition, sendObjectListSelected))
        finish()
    }

    /**
     * ButterKnife routes clicks from the org row, the department row and the confirm button here.
     */
    @OnClick(R.id.rlayout_select_org, R.id.rlayout_select_dept, R.id.btn_confirm_select)
    fun onClick(v: View) {
        when (v.id) {
            R.id.rlayout_select_org -> showSelectOrganization()
            R.id.rlayout_select_dept -> {
                val userScope = flowActivityWithLineModel?.ACTIVITY?.userScope
                // When departments are the final level, the department row is not a filter, so a
                // tap only prompts the user to pick from the list below.
                if (userScope == USER_TYPE_DEPT) {
                    ToastUtils.showLong("请选择部门")
                } else {
                    showSelectDepartmet()
                }

            }

            R.id.btn_confirm_select -> confirmSelect()
        }
    }

    private fun showSelectDepartmet() {
        // Labels are built in list order, so the dialog's index "which" maps straight back into
        // deptListForSelect.
        val objects = arrayOfNulls<String>(deptListForSelect.size)
        for (i in deptListForSelect.indices) {
            objects[i] = deptListForSelect[i].DEPTNAME
        }

        MaterialDialog.Builder(context)
                .title(this.resources.getString(R.string.handle_select_dep_dialog))
                .items(*objects)
                .itemsCallback { dialog, itemView, which, text ->
                    val model = deptListForSelect[which]
                    // Choosing the department that is already selected does nothing. A new
                    // department reloads its users within the current org, and that reply is shown
                    // only when userScope is user.
                    if (selectedDept?.DEPTID != model.DEPTID) {
                        selectedDept = model
                        mTvHandleSelectDept?.text = selectedDept?.DEPTNAME
                        selectedDept?.DEPTID?.let {
                            showLoadingDialog();
                            getSendObjectList(USER_TYPE_USER, it, selectedOrg?.ORGANID.toString())
                        }
                    }
                }
                .autoDismiss(true)
                .show()
    }

    private fun showSelectOrganization() {

        // Same index mapping as the department dialog, with labels taken from ORGANNAME.
        val objects = arrayOfNulls<String>(orgListForSelect.size)
        for (i in orgListForSelect.indices) {
            objects[i] = orgListForSelect[i].ORGANNAME
        }

        MaterialDialog.Builder(context)
                .title(this.resources.getString(R.string.handle_select_org_dialog))
                .items(*objects)
                .itemsCallback { dialog, itemView, which, text ->
                    val model = orgListForSelect[which]
                    // A new org requests its departments. The DEPT reply then picks a default
                    // department and, for user scope, goes on to request that department's users.
                    if (selectedOrg?.ORGANID != model.ORGANID) {
                        selectedOrg = model
                        mTvHandleSelectOrg?.text = selectedOrg?.ORGANNAME
                        selectedOrg?.ORGANID?.let {
                            showLoadingDialog();
                            getSendObjectList(USER_TYPE_DEPT, "", it)
                        }
                    }
                }
                .autoDismiss(true)
                .show()
    }


    /**
     * Defaults are set before the request, so the labels show the login user's org and department
     * while loading.
     */
    override fun initData() {
        initDefaultOrgDept()

        showLoading()
        // The activity's user level decides which list is loaded first
        when (flowActivityWithLineModel?.ACTIVITY?.userLevel) {
            // For example, userLevel "2" lists the departments of the user's org, "1" lists the
            // users of the user's department, and any other value requests the org list with empty
            // ids.
            USER_TYPE_ORG -> getSendObjectList(
                    USER_TYPE_DEPT,
                    "",
                    BaseJavaApplication.getInstance().loginUser.orgId
            )
            USER_TYPE_DEPT -> getSendObjectList(
                    USER_TYPE_USER,
                    BaseJavaApplication.getInstance().loginUser.deptId,
                    BaseJavaApplication.getInstance().loginUser.orgId
            )
            else -> getSendObjectList(USER_TYPE_ORG, "", "")
        }
    }

    override fun initInject() {
        // Builds the component with a JavaModule for this activity and injects this activity's
        // dependencies.
        AppComponentImpl
                .newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)

    }

    override fun initViews() {

        setupToolBar().setTitle("待选择列表")
        initRecyclerView()
    }

    override fun attachLayoutRes() = R.layout.activity_handle_select_sendobject

    override fun getAction() = "workflow_get_select_user"


    private fun getSendObjectList(userType: String, deptId: String, organId: String) {

        // Asks for page 1 with 100 rows. deptId and organId may be empty strings when that level
        // is not filtered.
        val params = HashMap<String, Any?>(5)
        params["ORGANID"] = organId
        params["DEPT_ID"] = deptId
        params["USER_TYPE"] = userType
        params["RESOURCE_ID"] = flowActivityWithLineModel?.ACTIVITY?.userPower
        params["WF_ACTIVITY_USER_TYPE"] = flowActivityWithLineModel?.ACTIVITY?.userLevel
        params["page"] = 1
        params["rows"] = 100
        val action = paramsBuilder()
        when (userType) {
            USER_TYPE_USER -> {

                val extras = intent.extras
                if (extras != null) {
                    // Bundle.getInt returns 0 when "type" is absent, so only an explicit 2
                    // switches to the "get_select_user" action.
                    if (extras.getInt("type") == 2) {
                        action.action("get_select_user").params(params)
                    } else {
                        action.action(ACTION_GET_SELECT_USER).params(params);
                    }
                } else {

                    action.action(ACTION_GET_SELECT_USER)
                            .params(params)
                }
            }
            USER_TYPE_DEPT -> action.action(ACTION_GET_SELECT_DEPT)
                    .params(params)
            else -> action.action(ACTION_GET_SELECT_ORG)
                    .params(params)
        }
        // Any userType other than "0" or "1" maps to the org code, matching the else branch that
        // chose the org action.
        val code: Int
        when (userType) {
            USER_TYPE_USER -> code = REQUEST_CODE_USER
            USER_TYPE_DEPT -> code = REQUEST_CODE_DEPT
            USER_TYPE_ORG -> code = REQUEST_CODE_ORG
            else -> code = REQUEST_CODE_ORG

        }
        // The reply comes back through restfulSuccess with this code.
        presenter.submit(action.build(), code)
    }

    inner class SelectItemClickListener : BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // Parses the label text rather than reading selectedCount. Both always hold the same
            // value, because only this class writes the label.
            val selectCount = mTvSelectCount?.text.toString().toInt()
            val checkBox = adapter?.getViewByPosition(position, R.id.cb_select) as CheckBox
            val recyclerModel = adapter?.getItem(position) as SendObjectModel
            // The row's checkbox state decides whether this tap adds or removes the item.
            if (checkBox.isChecked) {
                selectedCount = selectCount - 1
                checkBox.isChecked = false
                // Removal goes through the list's remove, so SendObjectModel's equals decides the
                // match. This also changes otherList, because it is the same list.
                sendObjectListSelected.remove(recyclerModel)

            } else {
                val userType = flowActivityWithLineModel?.ACTIVITY?.userType
                // User type "3" allows only a single selection
                if (userType == "3" && sendObjectListSelected.size >= 1) {
                    ToastUtils.showShort("当前流程仅限选择一" + when (flowActivityWithLineModel?.ACTIVITY?.userScope) {
                        USER_TYPE_USER -> "人"
                        USER_TYPE_DEPT -> "个部门"
                        USER_TYPE_ORG -> "个机构"
                        else -> {
                            "个机构"
                        }
                    });

                    return

                } else {
                    selectedCount = selectCount + 1
                    checkBox.isChecked = true
                    sendObjectListSelected.add(recyclerModel)
                }
            }
            // selectedCount is always assigned on either path before this line, because the
            // refused case returns early.
            mTvSelectCount?.text = selectedCount.toString()

        }
    }

    override fun initExtraData(intent: Intent?, extras: Bundle?) {
        // Expected keys are "model", "position" and "other".
        flowActivityWithLineModel = extras?.getParcelable("model")
        clickAdapterPosition = extras?.getInt("position")
        otherList = extras?.getParcelableArrayList<SendObjectModel>("other")!!
        // finish() does not stop this method, so updateSelectedList below still runs.
        if (flowActivityWithLineModel == null) {
            ToastUtils.showLong("后续环节信息不存在，请稍后再试")
            finish()
        }
        // The count starts at the number of earlier picks; for example, two passed in shows "2".
        updateSelectedList(otherList)

    }


    /**
     * Copies the department or org id and name into OPNO and OPNAME, changing the reply models in
     * place, so one pair of fields carries the label at every level. User rows are left as they
     * are.
     */
    private fun showSelectAdapter(sendObjectList: MutableList<SendObjectModel>, userType: String) {

        sendObjectListForSelect = sendObjectList
        if (USER_TYPE_DEPT == userType) {
            for (sendObject in sendObjectListForSelect) {
                sendObject.OPNAME = sendObject.DEPTNAME
                sendObject.OPNO = sendObject.DEPTID
            }
        } else if (USER_TYPE_ORG == userType) {
            for (sendObject in sendObjectListForSelect) {
                sendObject.OPNAME = sendObject.ORGANNAME
                sendObject.OPNO = sendObject.ORGANID
            }
        }
        // Replaces the adapter's data with this list, then swaps the loading view for the content.
        selectAdapter?.setNewData(sendObjectListForSelect);

        showContent()
        hideLoading()
    }

    /**
     * Replies chain by request code. With an else userLevel, the ORG reply triggers a DEPT request
     * for the chosen org (scope USER or DEPT), and with scope USER the DEPT reply triggers a USER
     * request: three calls before any list shows.
     */
    override fun restfulSuccess(response: String?, requestCode: Int) {
        // The reply is parsed into a list model, and its rows are the entries for this level.
        val model = GsonJavaUtil.gsonToCommonRootListModel(response, SendObjectModel::class.java)
        when (requestCode) {

            REQUEST_CODE_USER -> {
                // Users are shown only when userScope is user. For any other scope this reply is
                // stored but not displayed.
                userListForSelect = model?.rows ?: ArrayList()
                when (flowActivityWithLineModel?.ACTIVITY?.userScope) {
                    USER_TYPE_USER -> showSelectAdapter(userListForSelect, USER_TYPE_USER)

                }
            }

            REQUEST_CODE_DEPT -> {
                deptListForSelect = model?.rows ?: ArrayList()
                // The default is the department whose DEPTID matches the login user's, or else the
                // first row. An empty reply leaves it null, so no user request is sent.
                selectedDept = deptListForSelect.getOrNull(0)
                val loginUser = BaseJavaApplication.getInstance().loginUser
                for (dept in deptListForSelect) {
                    if (dept.DEPTID == loginUser.deptId) {
                        selectedDept = dept
                        break
                    }
                }
                when (flowActivityWithLineModel?.ACTIVITY?.userScope) {
                    USER_TYPE_USER -> {
                        mTvHandleSelectDept?.text = selectedDept?.DEPTNAME
                        selectedDept?.let {
                            // String concatenation turns the department and org ids into the
                            // string parameters that getSendObjectList expects.
                            getSendObjectList(USER_TYPE_USER, it.DEPTID + "", it.ORGANID + "")
                        }
                    }
                    // With department scope, the departments themselves are the final list.
                    USER_TYPE_DEPT -> {
                        mTvHandleSelectDept?.text = "请选择以下部门"
                        showSelectAdapter(deptListForSelect, USER_TYPE_DEPT)
                    }

                }
            }


            REQUEST_CODE_ORG -> {
                orgListForSelect = model?.rows ?: ArrayList()
                // Same default rule as for departments: the login user's org if it is listed, else
                // the first row, else null.
                selectedOrg = orgListForSelect.getOrNull(0)
                val loginUser = BaseJavaApplication.getInstance().loginUser
                for (org in orgListForSelect) {
                    if (org.ORGANID == loginUser.orgId) {
                        selectedOrg = org
                        break
                    }
                }
                when (flowActivityWithLineModel?.ACTIVITY?.userScope) {
                    USER_TYPE_USER -> {

                        mTvHandleSelectOrg?.text = selectedOrg?.ORGANNAME
                        selectedOrg?.ORGANID?.let {
                            getSendObjectList(USER_TYPE_DEPT, "", it)
                        }
                    }
                    // With department scope, an org reply still needs a second step that lists the
                    // departments of the chosen org.
                    USER_TYPE_DEPT -> {
                        mTvHandleSelectDept?.text = "请选择以下部门"
                        selectedOrg?.ORGANID?.let {
                            getSendObjectList(USER_TYPE_DEPT, "", it)
                        }
                    }
                    // With org scope, the org reply is the final list and no further request is
                    // sent.
                    USER_TYPE_ORG -> {
                        mTvHandleSelectDept?.text = "请选择以下机构"
                        showSelectAdapter(orgListForSelect, USER_TYPE_ORG)
                    }
                }
            }
        }

    }

}
