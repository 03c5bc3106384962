/*
 * Runs a form screen that loads several code lists and a server record of default values, lets the
 * user fill fields through dialogs and pickers, and submits everything as one save request.
 * initData starts five list queries and the default-value query through the presenter. Every reply
 * comes back to restfulSuccess, which routes it by the request-code constant given at submit time.
 * The selected* fields hold the current choices, set either by the pickers or by setDefaultValue;
 * checkForm reads them before collectParams turns them into the payload. EventBus delivers a newly
 * chosen InformationModel, which reloads the defaults, and a success event, which closes the
 * screen.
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
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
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
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonParser
import io.reactivex.annotations.Nullable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BusinessKey(busikey = ["policies_apply"])
class PoliciesApplyActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    /**
     * Comes from the intent extra "data" or from a later EventBus event. checkForm blocks
     * submission while it is null, and its CREATE_ID and TITLE become DETAIL_ID and DETAIL_TITLE.
     */
    private var informationModel: InformationModel? = null
    /**
     * Each choice is set either from a dialog pick, as an element of the matching list, or by
     * setDefaultValue, as a newly built CommonTypeModel. So it need not be an instance from the
     * loaded list.
     */
    private  var selectedQygm: CommonTypeModel? = null
    private  var selectedQylx: CommonTypeModel? = null
    private  var selectedQyzz: CommonTypeModel? = null
    private  var selectedHylb: CommonTypeModel? = null

    /**
     * First holds the top-level field picked in the two-level picker, and Second holds an optional
     * sub-field under it. checkForm requires only First.
     */
    private  var selectedSsgxlyqkFirst: HighTechFieldModel? = null
    private  var selectedSsgxlyqkSecond: HighTechFieldModel? = null


    private var selectedTaxes : CommonTypeModel? = null
    /**
     * The date as a string in dateFormat's pattern. The time picker writes it and reads it back,
     * setDefaultValue overwrites it, and it is sent as ZCSJ.
     */
    private var selectedDate : String? = null

    @BindView(R.id.edt_cdmj)
    @Nullable
    @JvmField
    var mEdtCdmj: EditText? = null

    @BindView(R.id.edt_yffyzb)
    @Nullable
    @JvmField
    var mEdtYffyzb: EditText? = null

    @BindView(R.id.edt_zgrs)
    @Nullable
    @JvmField
    var mEdtZgrs: EditText? = null

    @BindView(R.id.tv_hylb)
    @Nullable
    @JvmField
    var mTvHylb: TextView? = null


    @BindView(R.id.tv_qygm)
    @Nullable
    @JvmField
    var mTvQygm: TextView? = null

    @BindView(R.id.tv_qylx)
    @Nullable
    @JvmField
    var mTvQylx: TextView? = null

    @BindView(R.id.tv_qymc)
    @Nullable
    @JvmField
    var mTvQymc: TextView? = null

    @BindView(R.id.tv_qyzz)
    @Nullable
    @JvmField
    var mTvQyzz: TextView? = null

    @BindView(R.id.tv_ssgxlyqk)
    @Nullable
    @JvmField
    var mTvSsgxlyqk: TextView? = null

    @BindView(R.id.tv_zzsj)
    @Nullable
    @JvmField
    var mTvZcsj: TextView? = null

    @BindView(R.id.tv_hqzc)
    @Nullable
    @JvmField
    var mTvhqzc: TextView? = null

    /**
     * Filled by restfulSuccess from the server replies and empty until then. While a list is
     * empty, showSelectType shows a toast instead of a dialog.
     */
    private var qygmList: MutableList<CommonTypeModel> = mutableListOf()
    private var qylxList: MutableList<CommonTypeModel> = mutableListOf()
    private var qyzzList: MutableList<CommonTypeModel> = mutableListOf()
    private var hylbList: MutableList<CommonTypeModel> = mutableListOf()
    /**
     * A flat list in which the parent/child link is given by PARENTNO. showSelectHighTechFieldType
     * rebuilds the two levels from it each time it opens.
     */
    private var ssgxlyqkList: MutableList<HighTechFieldModel> = mutableListOf()
    private var nnsqkList: MutableList<CommonTypeModel> = mutableListOf()


    /**
     * Used both to format picked dates and to parse selectedDate back, so both directions share
     * one pattern. For example, a pick of 5 March 2020 becomes "2020-03-05".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Copied from the CMD member of the policy_apply reply and sent back unchanged as CMD in the
     * save payload. It stays "" until that reply arrives.
     */
    private var cmd = ""


    /**
     * Tests the fields in a fixed order and returns false at the first gap, after a single toast,
     * so the user sees only the earliest missing item. The order is the policy, selectedQygm,
     * selectedDate, selectedQyzz, the two edit texts, selectedSsgxlyqkFirst, selectedHylb,
     * mEdtCdmj, then selectedQylx.
     */
    private fun checkForm(): Boolean {
        if(informationModel == null){
            ToastUtils.showShort("请选择惠企政策")
            return  false
        }

        if (selectedQygm == null) {
            ToastUtils.showShort("请选择企业规模")
            return false
        }


        if(BrowserMenus.isEmpty(selectedDate)){
            ToastUtils.showShort("请选择注册时间")
            return false
        }

        if (selectedQyzz == null) {
            ToastUtils.showShort("请选择企业资质")
            return false
        }

        // Edit-text values are tested only through BrowserMenus.isEmpty. No number or range check
        // is done here.
        if(BrowserMenus.isEmpty(mEdtYffyzb?.text.toString())){
            ToastUtils.showShort("请输入研发费用占比")
            return false
        }

        if(BrowserMenus.isEmpty(mEdtZgrs?.text.toString())){
            ToastUtils.showShort("请输入职工人数")
            return false
        }

        if(selectedSsgxlyqkFirst == null){
            ToastUtils.showShort("请选择所属高新领域情况")
            return false
        }

        if(selectedHylb == null){
            ToastUtils.showShort("请选择行业类别")
            return false
        }

        if (BrowserMenus.isEmpty(mEdtCdmj?.text.toString())) {
            ToastUtils.showShort("请输入场地面积")
            return false
        }

        if (selectedQylx == null) {
            ToastUtils.showShort("请选择企业类型")
            return false
        }


        return true
    }

    /**
     * Maps each choice to its server key using the DM code of each CommonTypeModel, not the
     * display text DMNR. Missing choices go in as null entries, which is why the value type is
     * Any?. The company name comes from the logged-in user, not from the view.
     */
    private fun collectParams():Map<String,Any?>{
        var map = mutableMapOf<String, Any?>()
        map["DETAIL_ID"] = informationModel?.CREATE_ID
        map["DETAIL_TITLE"] = informationModel?.TITLE
        map["QYGMDM"] = selectedQygm?.DM
        map["QYLXDM"] = selectedQylx?.DM
        map["QYZZDM"] = selectedQyzz?.DM
        map["ZGRS"] = mEdtZgrs?.text.toString()
        map["ZCSJ"] = selectedDate
        map["HYLBDLDM"] = selectedHylb?.DM
        // Sent as JSON text: a form field would carry the array's toString ("[Ljava.lang.String;@..").
        map["SYGXLYQK"] = GsonUtil.toJson(arrayOf<String?>(selectedSsgxlyqkFirst?.CNO,selectedSsgxlyqkSecond?.CNO))
        map["CDMJ"] = mEdtCdmj?.text.toString()
        map["YFFYZXSTRZB"] = mEdtYffyzb?.text.toString()
        map["CMD"] = cmd
        map["QYMC"] = BaseJavaApplication.getInstance().loginUser.qyInfo.qymc


        return  map
    }

    /**
     * Sends policy_apply with no extra params. Its reply, tagged REQUEST_POLICY_APPLY, carries the
     * BEAN defaults and CMD. It is called from initData and again whenever onMoonEvent delivers a
     * new InformationModel.
     */
    private fun applyPolicy() {
        presenter.submit(paramsBuilder().action("policy_apply").build(), REQUEST_POLICY_APPLY)
    }

    /**
     * One loading dialog covers all six requests. Only the REQUEST_POLICY_APPLY and
     * REQUEST_SAVE_APPLY replies hide it. No reply order is assumed, because each reply is matched
     * by its request code.
     */
    override fun initData() {
        showLoadingDialog()
        loadTypeData("QYGMDM", REQUEST_QYGM)
        loadTypeData("QYZZDM", REQUEST_QYZZ)
        loadTypeData("QYLXDM", REQUEST_QYLX)
        loadTypeData("HYLB", REQUEST_HYLB)
        loadHighTectData(REQUEST_HIGH_TECH_LIST)
        applyPolicy()


    }


    /**
     * Joins both display values with a space. For example, CVALUE "A" and "B" give "A B", and with
     * no second level the elvis gives "A " with a trailing space.
     */
    private fun showHighTechField() {
        mTvSsgxlyqk?.text = "${selectedSsgxlyqkFirst?.CVALUE} ${selectedSsgxlyqkSecond?.CVALUE ?: ""}"

    }

    /**
     * Opens a picker with only the year, month and day columns, since the boolean array enables
     * the first three of the six. It starts at selectedDate when one is set, and at the current
     * time otherwise.
     */
    private fun showSelectDate() {
        val nowCalendar = Calendar.getInstance()
        if (!BrowserMenus.isEmpty(selectedDate)) {
            nowCalendar.time = TimeUtils.string2Date(selectedDate,dateFormat)
        }

        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so month 1 is February. The allowed range therefore runs
        // from 1 February 1900 to 1 February 3000.
        startCalendar.set(1900, 1, 1)
        endCalendar.set(3000, 1, 1)
        TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                selectedDate = TimeUtils.date2String(date, dateFormat)
                mTvZcsj?.text = selectedDate
            }
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(nowCalendar)
            .setRangDate(startCalendar, endCalendar)
            .build().also {
            it.show()
        }
    }

    private fun showSelectHighTechFieldType() {
        // Top-level fields and, per field, the list of its sub-fields
        val items1: MutableList<HighTechFieldModel> = mutableListOf()
        val items2: MutableList<List<HighTechFieldModel>> = mutableListOf()

        // An entry whose PARENTNO equals SYGXLYQK_PARENT_CODE is top-level, and its children are
        // the entries whose PARENTNO equals its CNO. Each child list is added right after its
        // parent, so index i means the same field in both lists. For example, {PARENTNO
        // "SYGXLYQK", CNO "01"} plus {PARENTNO "01"} gives items1 [01] and items2 [[child]].
        // Deeper levels are not shown, and the nested scan is quadratic in the list size.
        ssgxlyqkList.forEach {
            if (it.PARENTNO.equals(SYGXLYQK_PARENT_CODE)) {
                items1.add(it)
                val next = mutableListOf<HighTechFieldModel>()
                ssgxlyqkList.forEach { child ->
                    if (child.PARENTNO.equals(it.CNO)) {
                        next.add(child)
                    }
                }
                items2.add(next)
            }
        }

        OptionsPickerBuilder(context,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        // An out-of-range first index, as with an empty list, returns and leaves
                        // the earlier selection unchanged.
                        selectedSsgxlyqkFirst = items1.getOrNull(options1) ?: return
                        // option2 indexes the sub-list of the chosen top-level entry, so it
                        // depends on items2 keeping the same order as items1; a field without
                        // sub-fields leaves the optional second level empty.
                        selectedSsgxlyqkSecond = items2[options1].getOrNull(option2)
                        showHighTechField()
                    }
                })
                .build<Any>().also {
                    // Passing two lists gives a linked two-column picker in which the second
                    // column follows the first.
                    it.setPicker(items1, items2)
                    it.show()
                }


    }

    /**
     * Builds the component with a JavaModule for this activity and injects into it, which is how
     * presenter gets set.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("政策申报")

        mTvQymc?.text = BaseJavaApplication.getInstance().loginUser.qyInfo.qymc
    }

    /**
     * Reads InformationModel from the "data" extra. When the extra is absent, the policy must
     * arrive through onMoonEvent before checkForm can pass.
     */
    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        super.initExtraData(intent, bundle)
        val parcelable = bundle?.getParcelable<InformationModel>("data")
        if (parcelable != null) {
            informationModel = parcelable
            mTvhqzc?.text = informationModel?.TITLE
        }
    }

    @OnClick(R.id.llayout_hqzc, R.id.llayout_zzsj, R.id.llayout_qygm, R.id.llayout_qyzz, R.id.btn_match, R.id.llayout_ssgxlyqk, R.id.llayout_qylx, R.id.llayout_hylb)
    fun onClick(view: View) {
        when (view.id) {
            // Sends save_policy_apply with collectParams. The loading dialog shown here is hidden
            // in the REQUEST_SAVE_APPLY reply.
            R.id.btn_match -> if (checkForm()) {
                showLoadingDialog()
                presenter.submit(paramsBuilder().action("save_policy_apply")
                        .params(collectParams())
                        .build(), REQUEST_SAVE_APPLY)
            }
            R.id.llayout_qygm -> showSelectType(qygmList, REQUEST_QYGM)
            R.id.llayout_qyzz -> showSelectType(qyzzList, REQUEST_QYZZ)
            R.id.llayout_qylx -> showSelectType(qylxList, REQUEST_QYLX)
            R.id.llayout_hylb -> showSelectType(hylbList, REQUEST_HYLB)
            R.id.llayout_zzsj -> showSelectDate()
            R.id.llayout_ssgxlyqk -> showSelectHighTechFieldType()
            // Unless the policy came in with the intent, this opens the match screen (again, to
            // change the policy), and the chosen policy comes back through
            // onMoonEvent(InformationModel). If the policy came in with the intent, this closes the
            // screen instead.
            R.id.llayout_hqzc -> {
                // Reads the extra from the intent rather than the informationModel field. So the
                // branch depends on how the screen was launched, not on whether a policy has been
                // picked since. The local intent below shadows the activity's own intent.
                if (intent.getParcelableExtra<InformationModel>("data") == null) {
                    val intent = Intent(context, PoliciesMatchActivity::class.java)
                    intent.putExtra("type", "1")
                    ActivityUtils.startActivity(intent)
                }else {
                    finish()
                }
            }

            else -> {
            }
        }
    }


    /**
     * Runs on the main thread. It replaces the policy, updates its title, and calls applyPolicy,
     * so the reply's defaults overwrite the current choices through setDefaultValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(model: InformationModel) {
        informationModel = model
        mTvhqzc?.text = informationModel?.TITLE
        applyPolicy()
    }


    /**
     * The save reply posts this code, so this screen, while registered, also receives its own
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        if(messageEvent.code == MessageEvent.Code.POLICE_APPLY_SUCCESS){
            finish()
        }

    }

    /**
     * Labels the items with DMNR. The picked position is resolved in selectedResultType against
     * the field list named by requestCode, which is the same list object that onClick passed here.
     */
    private fun showSelectType(list: MutableList<CommonTypeModel>?, requestCode: Int) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("暂无类型")
        } else {
            MaterialDialog.Builder(context)
                    .title("请选择类型")
                    .autoDismiss( true)

                    .items(*Array<String?>(list.size) { list[it].DMNR })
                    .itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(
                                dialog: MaterialDialog?,
                                itemView: View?,
                                position: Int,
                                text: CharSequence?
                        ) {
                            selectedResultType(position, requestCode)
                        }
                    }).show()
        }
    }

    /**
     * Maps the position back through the request-code flag. A flag other than the four code-list
     * constants does nothing.
     */
    private fun selectedResultType(index: Int, flag: Int) {
        when(flag){
            REQUEST_QYGM -> {
            selectedQygm = qygmList[index]
                mTvQygm?.text = selectedQygm?.DMNR
        }REQUEST_QYZZ -> {
            selectedQyzz = qyzzList[index]
            mTvQyzz?.text = selectedQyzz?.DMNR
        }REQUEST_QYLX ->{
            selectedQylx = qylxList[index]
            mTvQylx?.text = selectedQylx?.DMNR
        }REQUEST_HYLB ->{
            selectedHylb = hylbList[index]
            mTvHylb?.text = selectedHylb?.DMNR
        }
        }
    }

    /**
     * Routes each reply by its request code. A list reply replaces the whole list only when its
     * key is present, CODE_LIST for code lists and DATALIST for the high-tech fields; otherwise
     * the previous list is kept.
     */
    override fun restfulSuccess(data: String?, flag: Int) {
        when (flag) {
            REQUEST_QYGM ->  {
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("CODE_LIST")) {
                    val jsonArray = element["CODE_LIST"].asJsonArray.toString()
                    qygmList = GsonUtil.gsonToList(jsonArray, CommonTypeModel::class.java)
                }
            }
            REQUEST_QYZZ ->  {
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("CODE_LIST")) {
                    val jsonArray = element["CODE_LIST"].asJsonArray.toString()
                    qyzzList = GsonUtil.gsonToList(jsonArray, CommonTypeModel::class.java)
                }
            }
            REQUEST_QYLX ->  {
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("CODE_LIST")) {
                    val jsonArray = element["CODE_LIST"].asJsonArray.toString()
                    qylxList = GsonUtil.gsonToList(jsonArray, CommonTypeModel::class.java)
                }
            }
            REQUEST_HYLB ->  {
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("CODE_LIST")) {
                    val jsonArray = element["CODE_LIST"].asJsonArray.toString()
                    hylbList = GsonUtil.gsonToList(jsonArray, CommonTypeModel::class.java)
                }
            }
            REQUEST_HIGH_TECH_LIST ->  {
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("DATALIST")) {
                    val jsonArray = element["DATALIST"].asJsonArray.toString()
                    ssgxlyqkList = GsonUtil.gsonToList(jsonArray, HighTechFieldModel::class.java)
                }
            }
            // The reply body is not read. The screen hides the loading dialog, shows a toast,
            // posts POLICE_APPLY_SUCCESS and closes.
            REQUEST_SAVE_APPLY ->  {
                hideLoading()
                ToastUtils.showShort("申报信息提交成功")
                EventBus.getDefault().post(MessageEvent(MessageEvent.Code.POLICE_APPLY_SUCCESS,"申报成功"))
                finish()

            }
            REQUEST_POLICY_APPLY ->  {
                // Only when BEAN is present are CMD and the defaults read, so CMD is expected
                // alongside BEAN. hideLoading runs in either case.
                val element = JsonParser().parse(data).asJsonObject
                if (element.has("BEAN")) {
                    val beanJson = element["BEAN"].asJsonObject.toString()
                    if (beanJson != null) {
                        cmd = element["CMD"].asString
                        setDefaultValue(GsonUtil.fromJson(beanJson, DefaultValueModel::class.java))
                    }
                }
                hideLoading()
            }
        }
    }


    /**
     * Overwrites every choice with objects built from the code and display fields of the defaults.
     * These objects are non-null even when those fields are null, so checkForm's null checks pass
     * once the defaults arrive. The high-tech levels are built with the same parent links the
     * picker uses: First under SYGXLYQK_PARENT_CODE, and Second under First's code.
     */
    private fun setDefaultValue(defaults: DefaultValueModel?) {

        selectedQygm = CommonTypeModel(defaults?.QYGMDM,defaults?.QYGM)
        mTvQygm?.setText(selectedQygm?.DMNR)

        selectedQylx= CommonTypeModel(defaults?.QYLXDM,defaults?.QYLX)
        mTvQylx?.setText(selectedQylx?.DMNR)

        selectedQyzz= CommonTypeModel(defaults?.QYZZDM,defaults?.QYZZ)
        mTvQyzz?.setText(selectedQyzz?.DMNR)

        selectedHylb= CommonTypeModel(defaults?.HYLBDLDM,defaults?.HYLBDL)
        mTvHylb?.setText(selectedHylb?.DMNR)

        selectedSsgxlyqkFirst= HighTechFieldModel(defaults?.SYGXLYQKDLDM,defaults?.SYGXLYQKDL, SYGXLYQK_PARENT_CODE)
        selectedSsgxlyqkSecond= HighTechFieldModel(defaults?.SYGXLYQKXLDM,defaults?.SYGXLYQKXL, defaults?.SYGXLYQKDLDM)
        showHighTechField()

        selectedTaxes = CommonTypeModel(defaults?.TAXESCODE,defaults?.TAXES)
        mTvHylb?.setText(selectedHylb?.DMNR)

        mEdtZgrs?.setText(defaults?.ZGRS)

        // ZCSJ holds epoch milliseconds, formatted here in the same pattern as dateFormat so the
        // picker can parse it back.
        selectedDate = TimeUtils.millis2String(defaults?.ZCSJ!!, SimpleDateFormat("yyyy-MM-dd"))
        mTvZcsj?.text = selectedDate

        mEdtYffyzb?.setText(defaults?.YFFYZXSTRZB?.toString())

        mEdtCdmj?.setText(defaults?.CDMJ?.toString())

    }




    override fun attachLayoutRes(): Int {
        return R.layout.activity_policies_apply
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun getAction(): String {
        return ""
    }

    /**
     * Prefixes the type with "code."; for example "QYGMDM" becomes CODE_TYPE "code.QYGMDM". The
     * reply is tagged with requestCode.
     */
    private fun loadTypeData(type: String, requestCode: Int) {
        val params = HashMap<String, String>()
        params["CODE_TYPE"] = "code.$type"
        presenter.submit(paramsBuilder()
                .action("query_code_type")
                .params(params).build(), requestCode)
    }

    private fun loadHighTectData(requestCode: Int) {
        val params = HashMap<String, Any>()
        presenter.submit(paramsBuilder()
                .action("get_HighTech_list")
                .params(params)
                .build(), requestCode)
    }



    /**
     * These are the flags passed to presenter.submit and matched back in restfulSuccess, so each
     * must be distinct. SYGXLYQK_PARENT_CODE is the PARENTNO that marks a top-level high-tech
     * field.
     */
    companion object {
        const val REQUEST_QYGM = 101
        const val REQUEST_QYZZ = 102
        const val REQUEST_QYLX = 103
        const val REQUEST_HYLB = 104
        const val REQUEST_HIGH_TECH_LIST = 105
        const val REQUEST_SAVE_APPLY = 106
        const val REQUEST_POLICY_APPLY = 107
        const val SYGXLYQK_PARENT_CODE = "SYGXLYQK"
    }
}
