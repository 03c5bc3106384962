/*
 * Runs an enterprise sign-up screen. On start it asks for the industry-type codes, a captcha image
 * and the office-area list. Each reply comes back through restfulSuccess, where the companion
 * request codes route it into the lists behind the pick dialogs. Picks are chained: choosing an
 * area clears the building and fetches that area's buildings, and choosing a building clears the
 * floor units and fetches its floor-room list. The area's position decides whether the user picks
 * floor units in a popup or chooses a floor and types a room. Pressing register runs checkForm,
 * submits buildRegistParams and closes the screen once the server replies with success.
 */
package cn.com.calvera.jayfai.module.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.StringUtils
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.KindSwitchButton
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.CommonTypeModel
import cn.com.calvera.jayfai.module.login.model.BuildAreaModel
import cn.com.calvera.jayfai.module.login.model.BuildModel
import cn.com.calvera.jayfai.module.login.model.FloorUnitModel
import cn.com.calvera.jayfai.module.login.model.VerifyCodeResult
import cn.com.calvera.jayfai.util.BitmapUtil
import cn.com.calvera.jayfai.widget.FloorUnitSelectPopup

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup


class RegistActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    @BindView(R.id.edt_qymc)
    @JvmField
    var mEdtQymc: TextInputEditText? = null

    @BindView(R.id.edt_code)
    @JvmField
    var mEdtCode: TextInputEditText? = null

    @BindView(R.id.edt_pwd)
    @JvmField
    var mEdtPwd: TextInputEditText? = null

    @BindView(R.id.edt_repwd)
    @JvmField
    var mEdtRePwd: TextInputEditText? = null

    @BindView(R.id.edt_verify_cdoe)
    @JvmField
    var mEdtVerifyCode: TextInputEditText? = null

    @BindView(R.id.imgv_verify_code)
    @JvmField
    var mImgvVerifyCode: ImageView? = null

    /** 行业类别 **/
    @BindView(R.id.tv_hylb)
    @JvmField
    var mTvHylb: TextView? = null

    /** 办公区域 **/
    @BindView(R.id.tv_bgqy)
    @JvmField
    var mTvBgqy: TextView? = null

    /** 楼宇 **/
    @BindView(R.id.tv_ly)
    @JvmField
    var mTvLy: TextView? = null
    /** (入驻楼层层数) **/
    @BindView(R.id.tv_select_rzlc)
    @JvmField
    var mTvSelectRzlc: TextView? = null

    /***楼层单元***/
    @BindView(R.id.tv_floorunit)
    @JvmField
    var mTvFloorUnit: TextView? = null

    /*** 入驻楼层 **/
    @BindView(R.id.edt_rzlc)
    @JvmField
    var mEdtRzlc: TextInputEditText? = null

    /**入驻房间号 **/
    @BindView(R.id.edt_rzfjh)
    @JvmField
    var mEdtRzfjh: TextInputEditText? = null

    /**
     * The switch state decides whether buildRegistParams sends the ckbsame flag or the
     * company-address text.
     */
    @BindView(R.id.sw_agreement)
    @JvmField
    var mSwAgreement: KindSwitchButton? = null

    /**公司所在地 **/
    @BindView(R.id.edt_gsszd)
    @JvmField
    var mEdtGsszd: TextInputEditText? = null
    @JvmField
    @BindView(R.id.edt_yyze)
    var mEdtYyze: TextInputEditText? = null
    @JvmField
    @BindView(R.id.edt_fddbr)
    var mEdtFddbr: TextInputEditText? = null
    @JvmField
    @BindView(R.id.edt_account)
    var mEdtAccount: TextInputEditText? = null
    @JvmField
    @BindView(R.id.edt_zczj)
    var mEdtZczj: TextInputEditText? = null
    @JvmField
    @BindView(R.id.llayout_gsszd)
    var mLlayoutGsszd: LinearLayout? = null
    @JvmField
    @BindView(R.id.llayout_select_floor)
    var mLlayoutSelectFloor: LinearLayout? = null
    /**
     * showSelectBuildArea shows one of these two rows and hides the other, based on the picked
     * area's position.
     */
    @JvmField
    @BindView(R.id.llayout_select_foolrunit)
    var mLlayoutSelectFloorUnit: LinearLayout? = null
    @JvmField
    @BindView(R.id.llayout_input_floorunit)
    var mLlayoutInputFloorUnit: LinearLayout? = null

    /**
     * Lists behind the pick dialogs start empty, so the industry, area and building dialogs show a
     * "none" toast until restfulSuccess replaces them; dialog callbacks index back into them by
     * the picked position.
     */
    private var hylbList: List<CommonTypeModel> = ArrayList()
    private var buildAreaList: List<BuildAreaModel> = ArrayList()
    private var buildList: List<BuildModel> = ArrayList()
    /**
     * Handed to the floor-unit popup as it stands, with no emptiness check before the popup opens.
     */
    private var floorUnitList: List<FloorUnitModel> = ArrayList()
    /** 选择的行业类别 **/
    private var selectedHylb: CommonTypeModel? = null

    /** 选择的办公区域 **/
    private var selectedBuildArea: BuildAreaModel? = null

    /** 选择的楼宇 **/
    private var selectedBuild: BuildModel? = null
    /** 是否选择楼层单元 **/
    private var isSelectFloor = false
    /** 选择的楼层 **/
    private var selectFloorNumber: Int = 0

    /** 选择的楼层与房间号 **/
    private var selectedFloorUnits: List<FloorUnitModel>? = ArrayList()

    override fun getAction(): String {
        return ""
    }

    override fun initData() {
        // Each reply is told apart in restfulSuccess by its request code, not by the order of
        // these calls.
        requestCodeType("HYLB", REQUEST_HYLB)
        getVerifyCode()
        getBuildAreaList()
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("立即注册")
        // With the switch on (same as the office address), the company-address row is hidden;
        // with it off, the row is shown and its text is sent as BGDD.
        mSwAgreement?.setOnStateChangedListener(object : KindSwitchButton.OnStateChangedListener {
            override fun onClosed() {
                mLlayoutGsszd?.visibility = View.VISIBLE
            }

            override fun onOpened() {
                mLlayoutGsszd?.visibility = View.GONE
            }

        })
    }

    private fun requestCodeType(codeType: String, requestCode: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        // Example: codeType "HYLB" is sent as CODE_TYPE "code.HYLB", and its reply is parsed under
        // REQUEST_HYLB.
        params["CODE_TYPE"] = "code.$codeType"
        presenter?.submit(paramsBuilder().action("query_code_type").params(params).build(), requestCode)
    }

    /**
     *  请求办公区域
     */
    private fun getBuildAreaList() {
        val params: MutableMap<String, Any?> = HashMap()
        presenter?.submit(paramsBuilder().action("get_buildarea_list").params(params).build(), REQUEST_BUILD_AREA)
    }


    /**
     *  请求楼宇
     */
    private fun getBuildList() {
        val params: MutableMap<String, Any?> = HashMap()
        // Only called from the area dialog callback, right after selectedBuildArea has been set.
        params["BUILDAREAID"] = selectedBuildArea?.getCNO()
        presenter?.submit(paramsBuilder().action("get_build_list").params(params).build(), REQUEST_BUILD)
    }

    /**
     * 请求楼层单元
     */
    private fun requestFloorRoomList() {
        val params: MutableMap<String, Any?> = HashMap()
        // Only called from the building dialog callback, right after selectedBuild has been set.
        params["BUILDID"] = selectedBuild?.getLYXH()
        presenter?.submit(paramsBuilder().action("get_floorroom_list2").params(params).build(), REQUEST_FLOOR_ROOM)
    }

    /*
    * 获取图形验证码
    * */
    private fun getVerifyCode() {
        // The loading dialog stays up until the captcha reply reaches restfulSuccess, which hides
        // it.
        showLoadingDialog()
        presenter?.submit(paramsBuilder().action("getVerifyCode").build(), REQUEST_VERIFY_CODE)
    }

    /**
     * 构建注册参数
     */
    private fun buildRegistParams(): Map<String, Any?> {
        // LinkedHashMap keeps the keys in the order they are put below.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["QYMC"] = mEdtQymc?.text.toString() //企业名称
        params["TYSHXYDM"] = mEdtCode?.text.toString() //统一社会信用代码
        params["XYLX"] = selectedHylb?.getDM() //行业类别
        params["PWD"] = mEdtPwd?.text.toString() //密码
        //*************办公区域id********************
        params["BUILDAREA_ID"] = selectedBuildArea?.getCNO()
        params["BUILDAREA"] = selectedBuildArea?.getCVALUE()
        params["BUILD_ID"] = selectedBuild?.getLYXH()
        params["BUILD"] = selectedBuild?.getBGLYZWMC()
        // Floor-unit areas send the picked units as one JSON string under ROOMLIST; other areas
        // send FLOOR as the mapped floor number, such as -1 for the first floor entry, and send
        // ROOM only when it was typed.
        if (isSelectFloor) {
            params["ROOMLIST"] = GsonUtil.toJson(selectedFloorUnits)
        } else {
            params["FLOOR"] = selectFloorNumber
            val room = mEdtRzfjh?.text.toString()
            if (!StringUtils.isEmpty(room)) {
                params["ROOM"] = room
            }
        }

        //*************公司所在地********************
        if (mSwAgreement?.isOpened() == true) {
            // The flag is sent only when the switch is on; when it is off, BGDD is sent instead,
            // and only if filled in.
            params["ckbsame"] = mSwAgreement?.isOpened()
        } else {
            val companyAddress = mEdtGsszd?.text.toString()
            if (!StringUtils.isEmpty(companyAddress)) {
                params["BGDD"] = companyAddress
            }
        }
        //*************验证码********************
        params["verifycode"] = mEdtVerifyCode?.text.toString()
        return params
    }

    /**
     * Checks fields top to bottom and stops at the first problem, showing one toast and returning
     * false; the register request is sent only when every check passes.
     */
    private fun checkForm(): Boolean {
        if (StringUtils.isEmpty(mEdtQymc?.text.toString())) {
            ToastUtils.showShort("请输入企业名称")
            return false
        }
        if (StringUtils.isEmpty(mEdtCode?.text.toString())) {
            ToastUtils.showShort("请输入统一社会信用代码")
            return false
        }
        val hylb = selectedHylb
        if (null == hylb) {
            ToastUtils.showShort("请选择行业类别")
            return false
        }
        val pwd = mEdtPwd?.text.toString()
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码")
            return false
        }
        // Lengths 6 to 18 inclusive pass; a 5- or 19-character password is rejected.
        if (pwd.length < 6) {
            ToastUtils.showShort("密码不得少于6个字符")
            return false
        }
        if (pwd.length > 18) {
            ToastUtils.showShort("密码最长不得超过18个字符")
            return false
        }
        if (StringUtils.isEmpty(mEdtRePwd?.text.toString())) {
            ToastUtils.showShort("请再次输入密码")
            return false
        }
        if (mEdtRePwd?.text.toString() != mEdtPwd?.text.toString()) {
            ToastUtils.showShort("密码输入不一致，请重新输入")
            return false
        }
        if (null == selectedBuildArea) {
            ToastUtils.showShort("请选择办公区域")
            return false
        }
        if (null == selectedBuild) {
            ToastUtils.showShort("请选择楼宇")
            return false
        }
        if (isSelectFloor) {
            // Choosing a building sets this to null, so after each building choice a fresh pick
            // from the floor-unit popup is needed.
            if (null == selectedFloorUnits) {
                ToastUtils.showShort("请选择入驻楼层单元")
                return false
            }
        } else {
            // 0 means no floor was picked, because the floor dialog stores -1 or a value of 1 and
            // up, never 0.
            if (0 == selectFloorNumber) {
                ToastUtils.showShort("请选择入驻楼层")
                return false
            }
            if (StringUtils.isEmpty(mEdtRzfjh?.text.toString())) {
                ToastUtils.showShort("请输入入驻房间号")
                return false
            }
        }
        if (StringUtils.isEmpty(mEdtVerifyCode?.text.toString())) {
            ToastUtils.showShort("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Routes each reply by the request code given to submit; only the captcha and register
     * branches hide a loading dialog.
     */
    override fun restfulSuccess(data: String?, requestCode: Int) {
        when (requestCode) {
            REQUEST_HYLB -> {
                // Unlike the other list branches, this one reads CODE_LIST without checking that
                // the key is present.
                val json = JsonParser().parse(data)
                        .asJsonObject
                        .get("CODE_LIST")
                        .asJsonArray
                        .toString()
                hylbList = GsonUtil.gsonToList(json, CommonTypeModel::class.java)
            }
            REQUEST_VERIFY_CODE -> {
                val codeResult = GsonUtil.fromJson(data, VerifyCodeResult::class.java)
                mImgvVerifyCode?.setImageBitmap(BitmapUtil.base64ToBitmap(codeResult.img_base64))
                hideLoading()
            }
            REQUEST_REGIST -> {
                hideLoading()
                ToastUtils.showShort("注册成功")
                finish()
            }
            REQUEST_BUILD_AREA -> {
                val jsonObject = JsonParser().parse(data).asJsonObject
                // When the key is absent, the previous list is kept.
                if (jsonObject.has("BUILDAREALIST")) {
                    val areaJson = jsonObject.get("BUILDAREALIST").asJsonArray.toString()
                    buildAreaList = GsonUtil.gsonToList(areaJson, BuildAreaModel::class.java)
                }
            }
            REQUEST_BUILD -> {
                val jsonObject = JsonParser().parse(data).asJsonObject
                if (jsonObject.has("BUILDLIST")) {
                    val ldJson = jsonObject.get("BUILDLIST").asJsonArray.toString()
                    buildList = GsonUtil.gsonToList(ldJson, BuildModel::class.java)
                }
            }
            REQUEST_FLOOR_ROOM -> {
                val jsonObject = JsonParser().parse(data).asJsonObject
                if (jsonObject.has("FLOORROOMLIST")) {
                    val floorJson = jsonObject.get("FLOORROOMLIST").asJsonArray.toString()
                    floorUnitList = GsonUtil.gsonToList(floorJson, FloorUnitModel::class.java)
                }
            }
        }
    }

    @OnClick(R.id.llayout_hylb, R.id.tv_floorunit, R.id.tv_ly, R.id.tv_bgqy, R.id.imgv_verify_code, R.id.btn_regist, R.id.tv_select_rzlc)
    fun onClick(view: View) {
        when (view.id) {
            R.id.llayout_hylb -> {
                showSelectType(hylbList, 0)
            }
            R.id.tv_floorunit -> {//楼层单元
                val popPreview =
                    FloorUnitSelectPopup(mContext, floorUnitList)
                popPreview.setOnDataBackListener(object : FloorUnitSelectPopup.OnDataBackListener {
                    override fun onDataBack(list: List<FloorUnitModel>) {
                        selectedFloorUnits = list
                        var floorUnitString = ""
                        for (floorUnit in selectedFloorUnits!!) {
                            // Example: units with RZLC 3/RZFJ 2 and RZLC 5/RZFJ 1 build
                            // "3层2单元;5层1单元;" before the last separator is cut off below.
                            floorUnitString = "$floorUnitString${floorUnit?.getRZLC()}层${floorUnit.getRZFJ()}单元;"
                        }
                        mTvFloorUnit?.text = floorUnitString.substring(0, floorUnitString.length - 1)
                    }
                })
                XPopup.Builder(mContext)
                    .moveUpToKeyboard(false)
                    .autoOpenSoftInput(false)
                    .asCustom(popPreview)
                    .show()
            }
            R.id.tv_ly -> {
                // Keeps the area-before-building order, since buildList is only filled by the
                // request sent after an area is picked.
                if (null == selectedBuildArea) {
                    ToastUtils.showShort("请先选择办公区域")
                    return
                }
                showSelectBuild()
            }
            R.id.tv_bgqy -> {
                showSelectBuildArea()
            }
            R.id.tv_select_rzlc -> {
                when {
                    // Area codes 001 and 002 open the eight-entry floor list and 003 opens the
                    // four-entry list; any other code opens no dialog.
                    selectedBuildArea?.getCNO() == "001" || selectedBuildArea?.getCNO() == "002" -> {
                        showSelectFloor(0)
                    }
                    selectedBuildArea?.getCNO() == "003" -> {
                        showSelectFloor(1)
                    }
                }
            }
            R.id.imgv_verify_code -> {
                getVerifyCode()
            }
            R.id.btn_regist -> {
                // The loading dialog appears only after validation passes; the REQUEST_REGIST
                // branch hides it on success before finishing.
                if (checkForm()) {
                    showLoadingDialog()
                    presenter?.submit(paramsBuilder().action("regist_enterprise_user").params(buildRegistParams()).build(), REQUEST_REGIST)
                }
            }
        }
    }

    /**
     * 选择类型
     * @param coderesult List<CommonTypeModel>
     */
    private fun showSelectType(coderesult: List<CommonTypeModel>, type: Int) {
        // An empty list means the industry codes have not been filled yet, so a toast replaces the
        // dialog.
        if (coderesult.isNotEmpty()) {
            val items = arrayOfNulls<String>(coderesult.size)
            for (index in coderesult.indices) {
                items[index] = coderesult[index].getDMNR()
            }
            MaterialDialog.Builder(mContext)
                .title("请选择类型")
                .items(*items)
                .itemsCallback { dialog, view, which, text ->
                    onHylbSelected(which, type)
                }
                .autoDismiss(true)
                .show()
        } else {
            ToastUtils.showLong("暂无类型")
        }
    }

    /**
     * 选择楼层
     */
    private fun showSelectFloor(floorType: Int) {
        // floorType 0 gives eight entries and any other value gives four; both lists start with
        // the same entries, so the position mapping below works for either.
        val items = when (floorType) {
            0 -> {
                arrayOf("负一层", "一层", "二层", "三层", "四层", "五层", "六层", "七层")
            }
            else -> {
                arrayOf("负一层", "一层", "二层", "三层")
            }
        }

        // Position 0 becomes -1 and positions from 1 up keep their value. So "三层" at position 3
        // stores 3, and the first entry stores -1.
        MaterialDialog.Builder(mContext)
            .title("请选择楼层")
            .items(*items)
            .itemsCallback { dialog, view, which, text ->
                selectFloorNumber = if (which >= 1) {
                    which
                } else {
                    which - 1
                }

                // The label shows the entry text, not the stored number.
                mTvSelectRzlc?.text = items[which]
            }
            .autoDismiss(true)
            .show()
    }

    /**
     * Only type 0 is handled; the position refers back to hylbList, the list the dialog was built
     * from.
     */
    private fun onHylbSelected(position: Int, type: Int) {
        when (type) {
            0 -> {//行业类别
                selectedHylb = hylbList[position]
                mTvHylb?.text = selectedHylb?.getDMNR()
            }
        }
    }

    /**
     * 选择办公区域
     */
    private fun showSelectBuildArea() {
        // Without loaded areas no dialog opens, so no area, building or floor mode can be set.
        if (buildAreaList.size != 0) {
            val items = arrayOfNulls<String>(buildAreaList.size)
            for (index in buildAreaList.indices) {
                items[index] = buildAreaList[index].getCVALUE()
            }
            MaterialDialog.Builder(mContext)
                .title("请选择办公区域")
                .items(*items)
                .itemsCallback { dialog, view, which, text ->
                    selectedBuildArea = buildAreaList[which]
                    mTvBgqy?.text = selectedBuildArea?.getCVALUE()
                    //第三项之后的区域选择楼层单元，其余输入楼层与房间号
                    isSelectFloor = which > 2
                    // Example: picking the fourth area (position 3) shows the unit picker, hides
                    // the floor and room inputs and clears any floor chosen earlier.
                    if (isSelectFloor) {
                        mLlayoutSelectFloorUnit?.visibility = View.VISIBLE
                        mLlayoutInputFloorUnit?.visibility = View.GONE
                        selectFloorNumber = 0
                        mTvSelectRzlc?.text = ""
                    } else {
                        mLlayoutSelectFloorUnit?.visibility = View.GONE
                        mLlayoutInputFloorUnit?.visibility = View.VISIBLE
                    }
                    // A building belongs to the previous area, so it is cleared before the new
                    // area's buildings are requested.
                    selectedBuild = null
                    mTvLy?.text = ""
                    getBuildList()
                }
                .autoDismiss(true)
                .show()
        } else {
            ToastUtils.showLong("暂无办公区域")
        }
    }

    /**
     * 选择楼宇
     */
    private fun showSelectBuild() {
        if (buildList.size != 0) {
            val items = arrayOfNulls<String>(buildList.size)
            for (index in buildList.indices) {
                items[index] = buildList[index].getBGLYZWMC()
            }
            MaterialDialog.Builder(mContext)
                .title("请选择楼宇")
                .items(*items)
                .itemsCallback { dialog, view, which, text ->
                    selectedBuild = buildList[which]
                    mTvLy?.text = selectedBuild?.getBGLYZWMC()
                    // Units picked for the previous building are dropped; in floor-unit mode,
                    // checkForm rejects the form until units are picked again.
                    selectedFloorUnits = null
                    mTvFloorUnit?.text = ""
                    requestFloorRoomList()
                }
                .autoDismiss(true)
                .show()
        } else {
            ToastUtils.showLong("暂无楼宇")
        }
    }

    companion object {

        /**
         * Each code must stay distinct, because restfulSuccess picks its branch by this value
         * alone.
         */
        const val REQUEST_HYLB = 101

        const val REQUEST_VERIFY_CODE = 102

        const val REQUEST_REGIST = 103

        const val REQUEST_BUILD_AREA = 104

        const val REQUEST_BUILD = 105

        const val REQUEST_FLOOR_ROOM = 106
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_regist
    }
}
