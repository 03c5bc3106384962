/*
 * Collects an enterprise profile through pickers and a text field, then opens
 * PoliciesMatchListActivity with the profile serialized to JSON under "data". initData sends six
 * code-list queries, a high-tech field list request and a "policy_apply" request through the
 * RestfulPresenter. Each response comes back in restfulSuccess under its REQUEST_ flag and either
 * replaces an option list or, for the apply request, pre-fills the form and stores cmd. Tapping a
 * row opens a list dialog, a two-level options picker or a date picker, and those set the
 * mSelected fields that checkForm validates and collectParams reads. The screen finishes itself
 * when an InformationModel or a POLICE_APPLY_SUCCESS MessageEvent arrives on the event bus.
 */
package cn.com.calvera.jayfai.module.policies

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.file.StringUtils
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.CommonTypeModel
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.information.model.InformationModel
import cn.com.calvera.jayfai.module.policies.model.DefaultValueModel
import cn.com.calvera.jayfai.module.policies.model.HighTechFieldModel
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Option lists start empty and are swapped for whole new lists when their responses arrive, so a
 * row tapped before its list loads only shows the empty-list toast.
 */
@BusinessKey(busikey = ["policies_match"])
class PoliciesMatchActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    // 企业规模
    private var mQygmList: MutableList<CommonTypeModel> = mutableListOf()
    // 企业资质
    private var mQyzzList: MutableList<CommonTypeModel> = mutableListOf()
    // 企业类型
    private var mQylxList: MutableList<CommonTypeModel> = mutableListOf()
    // 行业类别
    private var mHylbList: MutableList<CommonTypeModel> = mutableListOf()
    // 所属高新领域情况
    private var mSsgxlyqkList: MutableList<HighTechFieldModel> = mutableListOf()
    // 年纳税情况
    private var mNnsqkList: MutableList<CommonTypeModel> = mutableListOf()


    /**
     * ButterKnife assigns these by view id. They are public JvmFields so the binder can set them,
     * and nullable because they stay null until binding.
     */
    @BindView(R.id.edt_zgrs)
    @JvmField
    var mEdtZgrs: EditText? = null
    @BindView(R.id.tv_qygm)
    @JvmField
    var mTvQygm: TextView? = null
    @BindView(R.id.tv_qyzz)
    @JvmField
    var mTvQyzz: TextView? = null
    @BindView(R.id.tv_qylx)
    @JvmField
    var mTvQylx: TextView? = null
    @BindView(R.id.tv_hylb)
    @JvmField
    var mTvHylb: TextView? = null
    @BindView(R.id.tv_ssgxlyqk)
    @JvmField
    var mTvSsgxlyqk: TextView? = null
    @BindView(R.id.tv_nnsqk)
    @JvmField
    var mTvNnsqk: TextView? = null
    /**
     * Shows mSelectedDate, whether it came from the date picker or from setDefaultValue.
     */
    @BindView(R.id.tv_zzsj)
    @JvmField
    var mTvZcsj: TextView? = null

    /**
     * A null selection means nothing has been chosen yet, and checkForm rejects it.
     */
    private var mSelectedQygm: CommonTypeModel? = null
    private var mSelectedQylx: CommonTypeModel? = null
    private var mSelectedQyzz: CommonTypeModel? = null
    private var mSelectedHylb: CommonTypeModel? = null
    private var mSelectedSsgxlyqkF: HighTechFieldModel? = null
    /**
     * The second-level high-tech choice is never checked by checkForm, so it may stay null and be
     * sent as a null CNO.
     */
    private var mSelectedSsgxlyqkS: HighTechFieldModel? = null
    private var mSelectedNnsqk: CommonTypeModel? = null
    /**
     * Stored as a yyyy-MM-dd string. The picker callback, setDefaultValue, checkForm and
     * collectParams all share it.
     */
    private var mSelectedDate: String? = null
    /**
     * Parsing in showSelectDate and formatting in the picker callback use this same pattern, so a
     * stored date reopens the picker on that same day.
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Each flag is passed to presenter.submit and echoed back in restfulSuccess. Values 101–106
     * also key selectedResultType, so one flag names both the loaded list and the row it fills.
     */
    companion object {
        const val REQUEST_QYGM = 101
        const val REQUEST_QYZZ = 102
        const val REQUEST_QYLX = 103
        const val REQUEST_HYLB = 104
        const val REQUEST_HIGH_TECH_LIST = 105
        const val REQUEST_NNSQK = 106
        const val REQUEST_POLICY_APPLY = 107
    }

    /**
     * Checks run in a fixed order and stop at the first gap with one toast, so the user fixes one
     * field at a time. The employee count is checked only for empty text.
     */
    private fun checkForm(): Boolean {
        if (mSelectedQygm == null) {
            ToastUtils.showShort("请选择企业规模")
            return false
        } else if (mSelectedQylx == null) {
            ToastUtils.showShort("请选择企业类型")
            return false
        } else if (mSelectedQyzz == null) {
            ToastUtils.showShort("请选择企业资质")
            return false
        } else if (StringUtils.isEmpty(mEdtZgrs?.text.toString())) {
            ToastUtils.showShort("请输入职工人数")
            return false
        } else if (StringUtils.isEmpty(mSelectedDate)) {
            ToastUtils.showShort("请选择注册时间")
            return false
        } else if (mSelectedHylb == null) {
            ToastUtils.showShort("请选择行业类别")
            return false
        } else if (mSelectedSsgxlyqkF == null) {
            ToastUtils.showShort("请选择所属高新领域情况")
            return false
        } else if (mSelectedNnsqk == null) {
            ToastUtils.showShort("请选择年纳税情况")
            return false
        } else {
            return true
        }
    }

    /**
     * Set from the launching intent in initExtraData and forwarded to the list screen only when
     * non-empty.
     */
    var type: String? = ""

    /**
     * Builds the match payload keyed by server field codes. Unselected values are stored as null
     * entries, and CMD stays "" until the policy_apply response supplies it.
     */
    private fun collectParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["QYGMDM"] = mSelectedQygm?.getDM()
        params["QYLXDM"] = mSelectedQylx?.getDM()
        params["QYZZDM"] = mSelectedQyzz?.getDM()
        params["ZGRS"] = mEdtZgrs?.text.toString()
        params["ZCSJ"] = mSelectedDate
        params["HYLBDLDM"] = mSelectedHylb?.getDM()
        params["SYGXLYQKDLDM"] = mSelectedSsgxlyqkF?.getCNO()
        params["SYGXLYQKXLDM"] = mSelectedSsgxlyqkS?.getCNO()
        params["TAXESCODE"] = mSelectedNnsqk?.getDM()
        params["CMD"] = cmd
        return params
    }

    /**
     * Overwritten only by the "CMD" value of a policy_apply response that contains a BEAN.
     */
    private var cmd: String = ""

    /**
     * Requests default form values. The REQUEST_POLICY_APPLY branch of restfulSuccess handles the
     * response, and it is the only branch that hides the loading indicator.
     */
    private fun applyPolicy(){
        presenter.submit(
            paramsBuilder()
                .action("policy_apply")
                .build(),
            REQUEST_POLICY_APPLY
        )
    }

    @OnClick(
        R.id.btn_match,
        R.id.llayout_qygm,
        R.id.llayout_qylx,
        R.id.llayout_qyzz,
        R.id.llayout_hylb,
        R.id.llayout_ssgxlyqk,
        R.id.llayout_nnsqk,
        R.id.llayout_zzsj
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_match -> {
                if (checkForm()) {
                    val intent = Intent(context, PoliciesMatchListActivity::class.java)
                    val bundle = Bundle()
                    // The params map travels as a JSON string, which the list screen receives
                    // under the "data" key.
                    bundle.putString("data", GsonUtil.toJson(collectParams()))
                    if (!StringUtils.isEmpty(type)) {
                        bundle.putString("type", type)
                    }
                    intent.putExtras(bundle)
                    ActivityUtils.startActivity(intent)
                }
            }
            R.id.llayout_qygm -> showSelectType(mQygmList, REQUEST_QYGM)
            R.id.llayout_qylx -> showSelectType(mQylxList, REQUEST_QYLX)
            R.id.llayout_qyzz -> showSelectType(mQyzzList, REQUEST_QYZZ)
            R.id.llayout_hylb -> showSelectType(mHylbList, REQUEST_HYLB)
            R.id.llayout_ssgxlyqk -> showSelectHighTechFieldType()
            R.id.llayout_nnsqk -> showSelectType(mNnsqkList, REQUEST_NNSQK)
            R.id.llayout_zzsj -> showSelectDate()
        }
    }

    /**
     * Opens on the previously chosen date when there is one, otherwise on the current date, and
     * shows only year, month and day.
     */
    private fun showSelectDate() {
        val selectedDate: Calendar = Calendar.getInstance()
        if (!StringUtils.isEmpty(mSelectedDate)) {
            selectedDate.time = TimeUtils.string2Date(mSelectedDate, mSimpleDateFormat)
        }
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 1 is February: the allowed range runs from 1
        // Feb 1900 to 1 Feb 3000.
        startDate.set(1900, 1, 1)
        endDate.set(3000, 1, 1)
        TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // A confirmed date is formatted as, for example, 2020-03-15, then stored and
                // shown.
                mSelectedDate = TimeUtils.date2String(date, mSimpleDateFormat)
                mTvZcsj?.text = mSelectedDate
            }

        })
            .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒的显示与否，不设置则默认全部显示
            .setDate(selectedDate) //传入Calendar对象控制选择器中间一项时间
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .build()
            .show()
    }

    /**
     * Turns the flat mSsgxlyqkList into two aligned picker columns. Entries whose PARENTNO is
     * "SYGXLYQK" form the first column, and each one's children are the entries whose PARENTNO
     * equals its CNO. Example: A(PARENTNO SYGXLYQK, CNO 01), B(PARENTNO 01) and C(PARENTNO 01)
     * give first column [A] and second column [[B, C]]. The inner scan covers the whole list once
     * for every top-level entry.
     */
    private fun showSelectHighTechFieldType() {
        val options1Items = mutableListOf<HighTechFieldModel>()
        val options2Items = mutableListOf<List<HighTechFieldModel>>()
        for (highTechFieldModel in mSsgxlyqkList) {
            if (highTechFieldModel.getPARENTNO() == "SYGXLYQK"){
                options1Items.add(highTechFieldModel)
            }else{
                // Skipping non-top-level entries here keeps options2Items index-for-index with
                // options1Items, because both get exactly one add per top-level entry.
                continue
            }
            val options2ItemList = mutableListOf<HighTechFieldModel>()
            for (sub in mSsgxlyqkList) {
                if (sub.getPARENTNO() == highTechFieldModel.getCNO()){
                    options2ItemList.add(sub)
                }
            }
            // A top-level entry with no children still adds an empty list, which is what makes the
            // second-level value null in the callback.
            options2Items.add(options2ItemList)
        }
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                //根据option1,option2..的值拿出取的具体值option1Items, options2Items
                mSelectedSsgxlyqkF = options1Items.getOrNull(options1) ?: return
                // The second-level choice is read through the first-level index, which relies on
                // the alignment built above; a field without sub-fields leaves it empty.
                mSelectedSsgxlyqkS = options2Items[options1].getOrNull(option2)
                updateSsgxlyqkText()
            }
        })
            .build<Any>()
        pvOptions.setPicker(options1Items, options2Items)
        pvOptions.show()
    }

    /**
     * Shows the loading indicator, then fires all seven requests without waiting. The responses
     * may return in any order, and only the apply response hides the indicator.
     */
    override fun initData() {
        showLoading()
        queryCodeType("QYGMDM", REQUEST_QYGM)
        queryCodeType("QYZZDM", REQUEST_QYZZ)
        queryCodeType("QYLXDM", REQUEST_QYLX)
        queryCodeType("HYLB", REQUEST_HYLB)
        loadHighTechList(REQUEST_HIGH_TECH_LIST)
        queryCodeType("NNSQK", REQUEST_NNSQK)
        applyPolicy()
    }

    /**
     * Builds the DI component with a JavaModule bound to this view and injects this activity's
     * members.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("政策速配")
    }

    override fun isRegistEventBus(): Boolean = true

    override fun attachLayoutRes(): Int = R.layout.activity_policies_match

    /**
     * queryCodeType builds its requests without calling .action(), unlike applyPolicy and
     * loadHighTechList.
     */
    override fun getAction(): String {
        return "query_code_type"
    }

    /**
     * Sends empty params. Its response is read from the "DATALIST" array rather than "CODE_LIST".
     */
    private fun loadHighTechList(flag: Int){
        val params = HashMap<String, Any>()
        presenter.submit(
            paramsBuilder()
                .action("get_HighTech_list")
                .params(params)
                .build(),
            flag
        )
    }

    /**
     * Prefixes the code, so "QYGMDM" is sent as CODE_TYPE "code.QYGMDM".
     */
    private fun queryCodeType(code: String, flag: Int) {
        val params = HashMap<String, Any>()
        params["CODE_TYPE"] = "code.$code"
        presenter.submit(
            paramsBuilder()
                .params(params)
                .build(),
            flag
        )
    }

    /**
     * Any InformationModel posted on the bus closes this screen, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(model: InformationModel) {
        finish()
    }

    /**
     * Only POLICE_APPLY_SUCCESS closes the screen. Every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        when(messageEvent.getCode()){
            MessageEvent.Code.POLICE_APPLY_SUCCESS -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * This replaces the "" default with null when the extra is absent, and the isEmpty check in
     * onClick treats null and empty the same.
     */
    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        super.initExtraData(intent, bundle)
        type = intent?.getStringExtra("type")
    }

    /**
     * Labels are built from DMNR in list order, so the dialog's `which` index maps directly to the
     * list position used in selectedResultType. An empty list shows a toast instead of a dialog.
     */
    private fun showSelectType(list: MutableList<CommonTypeModel>, flag: Int) {
        if (list.size != 0) {
            val array = arrayOfNulls<String>(list.size)
            var i = 0
            val length: Int = list.size
            while (i < length) {
                array[i] = list[i].getDMNR()
                i++
            }
            MaterialDialog.Builder(context)
                .title("请选择类型")
                .items(*array)
                .itemsCallback { dialog, view, which, text ->
                    selectedResultType(which, flag)
                }.autoDismiss(true)
                .show()
        } else {
            ToastUtils.showShort("暂无类型")
        }
    }

    /**
     * Reads the position from the member list chosen by the flag. The stored model supplies both
     * the shown label and the code that collectParams sends.
     */
    private fun selectedResultType(position: Int, flag: Int){
        when(flag){
            REQUEST_QYGM -> {
                mSelectedQygm = mQygmList[position]
                mTvQygm?.text = mSelectedQygm?.getDMNR()
            }
            REQUEST_QYZZ -> {
                mSelectedQyzz = mQyzzList[position]
                mTvQyzz?.text = mSelectedQyzz?.getDMNR()
            }
            REQUEST_QYLX -> {
                mSelectedQylx = mQylxList[position]
                mTvQylx?.text = mSelectedQylx?.getDMNR()
            }
            REQUEST_HYLB -> {
                mSelectedHylb = mHylbList[position]
                mTvHylb?.text = mSelectedHylb?.getDMNR()
            }
            REQUEST_NNSQK -> {
                mSelectedNnsqk = mNnsqkList[position]
                mTvNnsqk?.text = mSelectedNnsqk?.getDMNR()
            }
            else -> {
            }
        }
    }

    /**
     * Each code-list response is a JSON object holding a CODE_LIST array, and the matching field
     * is replaced rather than appended, so a repeated response overwrites the earlier list.
     */
    override fun restfulSuccess(data: String?, flag: Int) {
        when(flag){
            REQUEST_QYGM -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["CODE_LIST"].asJsonArray
                mQygmList = GsonUtil.gsonToList(array.toString(), CommonTypeModel::class.java)
            }
            REQUEST_QYZZ -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["CODE_LIST"].asJsonArray
                mQyzzList = GsonUtil.gsonToList(array.toString(), CommonTypeModel::class.java)
            }
            REQUEST_QYLX -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["CODE_LIST"].asJsonArray
                mQylxList = GsonUtil.gsonToList(array.toString(), CommonTypeModel::class.java)
            }
            REQUEST_HYLB -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["CODE_LIST"].asJsonArray
                mHylbList = GsonUtil.gsonToList(array.toString(), CommonTypeModel::class.java)
            }
            // The high-tech list is flat. showSelectHighTechFieldType rebuilds its two levels from
            // PARENTNO and CNO each time it opens.
            REQUEST_HIGH_TECH_LIST -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["DATALIST"].asJsonArray
                mSsgxlyqkList = GsonUtil.gsonToList(array.toString(), HighTechFieldModel::class.java)
            }
            REQUEST_NNSQK -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                val array = jsonObject["CODE_LIST"].asJsonArray
                mNnsqkList = GsonUtil.gsonToList(array.toString(), CommonTypeModel::class.java)
            }
            // The form is pre-filled and cmd set only when the response has a BEAN object. Loading
            // is hidden either way.
            REQUEST_POLICY_APPLY -> {
                val root = JsonParser().parse(data)
                val jsonObject = root.asJsonObject
                if (jsonObject.has("BEAN")){
                    val beanString = jsonObject["BEAN"].asJsonObject.toString()
                    if (beanString != null){
                        // When a BEAN is present, "CMD" must also be present as a string.
                        cmd = jsonObject["CMD"].asString
                        setDefaultValue(GsonUtil.fromJson(beanString, DefaultValueModel::class.java))
                    }
                }
                hideLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Joins the first-level CVALUE, a space and the second-level CVALUE, or an empty string when
     * there is no second level. For example, "A B", or "A " for a field without sub-fields.
     */
    private fun updateSsgxlyqkText(){
        mTvSsgxlyqk?.let {
            it.text = "${mSelectedSsgxlyqkF?.getCVALUE()} ${mSelectedSsgxlyqkS?.getCVALUE() ?: ""}"
        }
    }

    /**
     * Builds fresh models from the bean's code/label pairs instead of looking them up in the
     * loaded lists. Every selection becomes a non-null object even when the bean's values are
     * null, so checkForm passes those fields.
     */
    private fun setDefaultValue(bean: DefaultValueModel?){
        mSelectedQygm = CommonTypeModel(bean?.getQYGMDM(), bean?.getQYGM())
        mTvQygm?.let { it.text = mSelectedQygm?.getDMNR() }

        mSelectedQylx = CommonTypeModel(bean?.getQYLXDM(), bean?.getQYLX())
        mTvQylx?.let { it.text = mSelectedQylx?.getDMNR() }

        mSelectedQyzz = CommonTypeModel(bean?.getQYZZDM(), bean?.getQYZZ())
        mTvQyzz?.let { it.text = mSelectedQyzz?.getDMNR() }

        mSelectedHylb = CommonTypeModel(bean?.getHYLBDLDM(), bean?.getHYLBDL())
        mTvHylb?.let { it.text = mSelectedHylb?.getDMNR() }

        // The first level gets the same "SYGXLYQK" parent marker the picker uses for top-level
        // entries, and the second level gets the first level's code as its parent.
        mSelectedSsgxlyqkF = HighTechFieldModel(bean?.getSYGXLYQKDLDM(), bean?.getSYGXLYQKDL(), "SYGXLYQK")
        mSelectedSsgxlyqkS = HighTechFieldModel(bean?.getSYGXLYQKXLDM(), bean?.getSYGXLYQKXL(), bean?.getSYGXLYQKDLDM())
        updateSsgxlyqkText()

        mSelectedNnsqk = CommonTypeModel(bean?.getTAXESCODE(), bean?.getTAXES())
        mTvNnsqk?.let { it.text = mSelectedNnsqk?.getDMNR() }

        mEdtZgrs?.let {
            it.setText(bean?.getZGRS())
        }
        // ZCSJ is a millisecond timestamp formatted to yyyy-MM-dd. The !! requires both bean and
        // its ZCSJ to be non-null.
        mSelectedDate = TimeUtils.millis2String(bean?.getZCSJ()!!, SimpleDateFormat("yyyy-MM-dd"))
        mTvZcsj?.let { it.text = mSelectedDate }
    }
}
