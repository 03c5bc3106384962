/*
 * Shows and edits an enterprise profile. initData sends one request for the profile and six for
 * code lists, and restfulSuccess routes each reply by its action flag: the profile fills the form,
 * and each code list is stored for its type picker. The date and type pickers write into the
 * selected* fields and their TextViews. On save, getDetailData reads those fields and the edit
 * texts back into the request, and a successful save reply closes the screen. Replies arrive
 * independently, so a picker opened before its list has arrived only shows a toast.
 */
package cn.com.calvera.jayfai.module.personal

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.CommonTypeModel
import cn.com.calvera.jayfai.module.personal.model.QiyeInfoModel
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupImageLoader
import io.reactivex.annotations.Nullable
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Desc 企业信息
 */
class QiyeInfoActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    /**
     * Set only by the -1 reply in restfulSuccess; showQiyeInfo reads it to fill every view.
     */
    private var qiyeInfoModel: QiyeInfoModel? = null

    /**
     * Current choice per code type: first rebuilt from the profile's code and name pairs, then
     * replaced by the pickers; only dm is sent on save, while dmnr is what the TextView shows.
     */
    private var selectedQygm: CommonTypeModel? = null
    private var selectedQylx: CommonTypeModel? = null
    private var selectedHylx: CommonTypeModel? = null
    private var selectedJglx: CommonTypeModel? = null
    private var selectedDjzclx: CommonTypeModel? = null
    private var selectedYyzt: CommonTypeModel? = null

    /**
     * Open date as year and month text joined by "-", set from the profile or the date picker;
     * getDetailData splits it back into two fields.
     */
    private var selectedDate: String? = null

    /**
     * One pattern is used both to parse selectedDate into the picker's start value and to format
     * the picked date, so the two stay in the same shape.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM")

    /**
     * Code lists start empty and are replaced by their reply; until then showSelectType only shows
     * a toast for them.
     */
    private var qygmList: MutableList<CommonTypeModel> = ArrayList()
    private var qylxList: MutableList<CommonTypeModel> = ArrayList()
    private var hylxList: MutableList<CommonTypeModel> = ArrayList()
    private var jglxList: MutableList<CommonTypeModel> = ArrayList()
    private var djzclxList: MutableList<CommonTypeModel> = ArrayList()
    private var yyztList: MutableList<CommonTypeModel> = ArrayList()

    /**
     * ButterKnife binds these views; they are nullable, so every access goes through ?. and a
     * missing view is skipped without an error.
     */
    @BindView(R.id.tv_qymc)
    @Nullable
    @JvmField
    var mTvQymc: TextView? = null

    @BindView(R.id.tv_tyshxydm)
    @Nullable
    @JvmField
    var mTvTyshxydm: TextView? = null

    @BindView(R.id.llayout_auth_info)
    @Nullable
    @JvmField
    var mLlayoutAuthInfo: LinearLayout? = null

    @BindView(R.id.tv_qygm)
    @Nullable
    @JvmField
    var mTvQygm: TextView? = null

    @BindView(R.id.tv_ssszd)
    @Nullable
    @JvmField
    var mTvSsszd: TextView? = null

    @BindView(R.id.imgv_yyzz)
    @Nullable
    @JvmField
    var mImgvYyzz: ImageView? = null

    @BindView(R.id.edt_zzjgdm)
    @Nullable
    @JvmField
    var mEdtZzjgdm: EditText? = null

    @BindView(R.id.edt_zyyw)
    @Nullable
    @JvmField
    var mEdtZyyw: EditText? = null

    @BindView(R.id.tv_hylx)
    @Nullable
    @JvmField
    var mTvHylx: TextView? = null

    @BindView(R.id.tv_qylx)
    @Nullable
    @JvmField
    var mTvQylx: TextView? = null

    @BindView(R.id.tv_kyclsj)
    @Nullable
    @JvmField
    var mTvKyclsj: TextView? = null

    @BindView(R.id.tv_jglx)
    @Nullable
    @JvmField
    var mTvJglx: TextView? = null

    @BindView(R.id.tv_djzclx)
    @Nullable
    @JvmField
    var mTvDjzclx: TextView? = null

    @BindView(R.id.tv_yyzt)
    @Nullable
    @JvmField
    var mTvYyzt: TextView? = null

    @BindView(R.id.edt_cyryqmrs)
    @Nullable
    @JvmField
    var mEdtCyryqmrs: EditText? = null

    @BindView(R.id.edt_qyxxbgdd)
    @Nullable
    @JvmField
    var mEdtQyxxbgdd: EditText? = null

    @BindView(R.id.edt_fddbr)
    @Nullable
    @JvmField
    var mEdtFddbr: EditText? = null

    @BindView(R.id.edt_yysr)
    @Nullable
    @JvmField
    var mEdtYysr: EditText? = null

    @BindView(R.id.edt_zcze)
    @Nullable
    @JvmField
    var mEdtZcze: EditText? = null

    /**
     * Flags passed to presenter.submit and matched in restfulSuccess. The profile request passes
     * no flag and its reply is handled under -1, so these values must stay distinct from -1 and
     * from each other.
     */
    companion object {
        const val REQUEST_QYGM = 101
        const val REQUEST_QYLX = 103
        const val REQUEST_HYLX = 104
        const val REQUEST_JGLX = 105
        const val REQUEST_DJZCLX = 106
        const val REQUEST_YYZT = 107
        const val REQUEST_SAVE = 108
    }

    /**
     * Builds the save payload in insertion order, using the backend's field keys. Type fields
     * carry the code dm, not the display text, and are null when nothing was chosen and the
     * profile gave none.
     */
    private fun getDetailData(): Map<String, Any?> {
        val detailData: MutableMap<String, Any?> = LinkedHashMap()
        detailData["ZYYW"] = mEdtZyyw?.text.toString()
        detailData["QYLX"] = selectedQylx?.dm
        detailData["XYLX"] = selectedHylx?.dm
        // The two open-date keys are left out entirely when no date is known.
        selectedDate?.let {
            // Worked case: "2015-03" splits into OPENYEAR "2015" and OPENMONTH "03". A value
            // without "-" would fail on index 1.
            detailData["OPENYEAR"] = it.split("-")[0]
            detailData["OPENMONTH"] = it.split("-")[1]
        }
        detailData["CYRYQMRS"] = mEdtCyryqmrs?.text.toString()
        detailData["DZ"] = mEdtQyxxbgdd?.text.toString()
        detailData["YYSR"] = mEdtYysr?.text.toString()
        detailData["ZCZJ1"] = mEdtZcze?.text.toString()
        detailData["ZZJGDM"] = mEdtZzjgdm?.text.toString()
        detailData["FRDBXM"] = mEdtFddbr?.text.toString()
        detailData["JGLX"] = selectedJglx?.dm
        detailData["DJZCLX"] = selectedDjzclx?.dm
        detailData["YYZT"] = selectedYyzt?.dm
        return detailData
    }

    /**
     * Unlike the other requests, this one sets no action and no flag on the builder.
     */
    private fun loadQiyeInfo() {
        showLoading()
        presenter.submit(
            paramsBuilder()
                .build()
        )
    }

    private fun showQiyeInfo() {
        mTvQymc?.text = qiyeInfoModel?.qymc
        mTvTyshxydm?.text = qiyeInfoModel?.tyshxydm

        // Only status 2 shows the auth block; otherwise the size, location and license image are
        // not filled, and selectedQygm stays null.
        if (qiyeInfoModel?.qystatus == 2) {
            mLlayoutAuthInfo?.visibility = View.VISIBLE
            selectedQygm = CommonTypeModel(qiyeInfoModel?.dwgm, qiyeInfoModel?.dwgmmc)
            mTvQygm?.text = selectedQygm?.dmnr
            mTvSsszd?.text = qiyeInfoModel?.ssszd
            // The license image is fetched as a file stream by its id; the same URL is reused for
            // the full-screen viewer.
            val url = KindConfig.getBaseUrl() + "do?action=query_file_stream&FileId=" + qiyeInfoModel?.yyzz
            KindImageLoader.getInstance().load(url).into(mImgvYyzz)
            mImgvYyzz?.setOnClickListener { showBigImage(url) }
        } else {
            mLlayoutAuthInfo?.visibility = View.GONE
        }

        mEdtZzjgdm?.setText(qiyeInfoModel?.zzjgdm)
        mEdtZyyw?.setText(qiyeInfoModel?.zyyw)
        selectedHylx = CommonTypeModel(qiyeInfoModel?.xylx, qiyeInfoModel?.xylxmc)
        mTvHylx?.text = selectedHylx?.dmnr
        selectedQylx = CommonTypeModel(qiyeInfoModel?.qylx, qiyeInfoModel?.qylxmc)
        mTvQylx?.text = selectedQylx?.dmnr

        // The date is set only when both year and month are present; otherwise selectedDate keeps
        // its earlier value.
        qiyeInfoModel?.openyear?.let {
            qiyeInfoModel?.openmonth?.let {
                selectedDate = qiyeInfoModel?.openyear + "-" + qiyeInfoModel?.openmonth
                mTvKyclsj?.text = selectedDate
            }
        }

        selectedJglx = CommonTypeModel(qiyeInfoModel?.jglx, qiyeInfoModel?.jglxmc)
        mTvJglx?.text = selectedJglx?.dmnr
        selectedDjzclx = CommonTypeModel(qiyeInfoModel?.djzclx, qiyeInfoModel?.djzclxmc)
        mTvDjzclx?.text = selectedDjzclx?.dmnr
        selectedYyzt = CommonTypeModel(qiyeInfoModel?.yyzt, qiyeInfoModel?.yyztmc)
        mTvYyzt?.text = selectedYyzt?.dmnr
        // Numeric profile values are turned into text; a null value gives setText(null) and leaves
        // the field empty.
        mEdtCyryqmrs?.setText(qiyeInfoModel?.cyryqmrs?.toString())
        mEdtQyxxbgdd?.setText(qiyeInfoModel?.dz)
        mEdtFddbr?.setText(qiyeInfoModel?.frdbxm)
        mEdtYysr?.setText(qiyeInfoModel?.yysr?.toString())
        mEdtZcze?.setText(qiyeInfoModel?.zczj1?.toString())
    }

    /**
     * Opens a year and month picker that starts at the current selection, or at the current time
     * when none exists.
     */
    private fun showSelectDate() {
        val selectedDateCals = Calendar.getInstance()
        if (!BrowserMenus.isEmpty(selectedDate)) {
            selectedDateCals.time = TimeUtils.string2Date(selectedDate, simpleDateFormat)
        }

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Indexed set calls Calendar.set(year, month, day) with a zero-based month, so the range
        // runs from 1 February 1900 to 1 February 3000.
        startDate[1900, 1] = 1
        endDate[3000, 1] = 1

        // The callback formats the picked date with the shared pattern, so it matches what
        // getDetailData splits.
        TimePickerBuilder(
            context,
            { date, _ ->
                selectedDate = TimeUtils.date2String(date, simpleDateFormat)
                mTvKyclsj?.text = selectedDate
            })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(selectedDateCals)
            .setRangDate(startDate, endDate)
            .build()
            .show()
    }

    /**
     * Asks the server for one code list; for example, "HYLB" is sent as CODE_TYPE "code.HYLB", and
     * the reply comes back under actionFlag.
     */
    private fun loadCodeType(codeType: String, actionFlag: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["CODE_TYPE"] = "code.$codeType"
        presenter.submit(
            paramsBuilder()
                .action("query_code_type")
                .params(params)
                .build(), actionFlag
        )
    }

    /**
     * All seven requests go out at once, so their replies can return in any order.
     */
    override fun initData() {
        showLoading()
        loadQiyeInfo()
        loadCodeType("QYGMDM", REQUEST_QYGM)
        loadCodeType("QYLXDM", REQUEST_QYLX)
        loadCodeType("HYLB", REQUEST_HYLX)
        loadCodeType("JGLX", REQUEST_JGLX)
        loadCodeType("DJZCLX", REQUEST_DJZCLX)
        loadCodeType("YYZT", REQUEST_YYZT)
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        setupToolBar()?.setTitle("企业数字空间")
    }

    @OnClick(R.id.btn_save, R.id.llayout_hylx, R.id.llayout_qylx, R.id.llayout_kyclsj, R.id.llayout_jglx, R.id.llayout_djzclx, R.id.llayout_yyzt)
    fun onClick(view: View) {
        when (view.id) {
            // The form is sent as it stands, with no validation; the REQUEST_SAVE reply ends the
            // activity.
            R.id.btn_save -> {
                showLoadingDialog()
                presenter.submit(
                    paramsBuilder()
                        .action("update_enterprise_user")
                        .params(getDetailData())
                        .build(), REQUEST_SAVE
                )
            }

            R.id.llayout_hylx -> showSelectType(hylxList, REQUEST_HYLX)
            R.id.llayout_qylx -> showSelectType(qylxList, REQUEST_QYLX)
            R.id.llayout_kyclsj -> showSelectDate()
            R.id.llayout_jglx -> showSelectType(jglxList, REQUEST_JGLX)
            R.id.llayout_djzclx -> showSelectType(djzclxList, REQUEST_DJZCLX)
            R.id.llayout_yyzt -> showSelectType(yyztList, REQUEST_YYZT)
            else -> {}
        }
    }

    /**
     * Lists each code's dmnr in list order, so the chosen position indexes the same list in
     * setSelectedType. Callers must pass the list that matches selectType, or the wrong list gets
     * indexed. The list must not be null.
     */
    private fun showSelectType(mList: MutableList<CommonTypeModel>?, selectType: Int) {
        if (mList!!.isEmpty()) {
            ToastUtils.showShort("暂无类型")
        } else {
            val items = arrayOfNulls<String>(mList.size)
            mList.indices.forEach {
                items[it] = mList[it].dmnr
            }
            MaterialDialog.Builder(context)
                .title("请选择类型")
                .items(*items)
                .itemsCallback { _, _, position, _ ->
                    setSelectedType(position, selectType)
                }
                .autoDismiss(true)
                .show()
        }
    }

    /**
     * Stores the chosen code and shows its name. The position comes from a dialog built from the
     * same list, so it is in range.
     */
    private fun setSelectedType(position: Int, selectType: Int) {
        when (selectType) {
            REQUEST_QYGM -> {
                selectedQygm = qygmList[position]
                mTvQygm?.text = selectedQygm?.dmnr
            }

            REQUEST_QYLX -> {
                selectedQylx = qylxList[position]
                mTvQylx?.text = selectedQylx?.dmnr
            }

            REQUEST_HYLX -> {
                selectedHylx = hylxList[position]
                mTvHylx?.text = selectedHylx?.dmnr
            }

            REQUEST_JGLX -> {
                selectedJglx = jglxList[position]
                mTvJglx?.text = selectedJglx?.dmnr
            }

            REQUEST_DJZCLX -> {
                selectedDjzclx = djzclxList[position]
                mTvDjzclx?.text = selectedDjzclx?.dmnr
            }

            REQUEST_YYZT -> {
                selectedYyzt = yyztList[position]
                mTvYyzt?.text = selectedYyzt?.dmnr
            }

            else -> {}
        }
    }

    /**
     * Every reply is parsed as a JSON object: the profile sits under "BEAN" and each code list
     * under "CODE_LIST". Flags not listed here are ignored.
     */
    override fun restfulSuccess(data: String?, actionFlag: Int) {
        when (actionFlag) {
            -1 -> {
                qiyeInfoModel = GsonUtil.fromJson(JsonParser().parse(data).asJsonObject["BEAN"].asJsonObject.toString(), QiyeInfoModel::class.java)
                showQiyeInfo()
                showContent()
            }

            // Each reply replaces its whole list, so a repeated request does not add duplicates.
            REQUEST_QYGM -> qygmList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_QYLX -> qylxList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_HYLX -> hylxList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_JGLX -> jglxList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_DJZCLX -> djzclxList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_YYZT -> yyztList = GsonUtil.gsonToList(JsonParser().parse(data).asJsonObject["CODE_LIST"].asJsonArray.toString(), CommonTypeModel::class.java)
            REQUEST_SAVE -> {
                hideLoading()
                ToastUtils.showShort("保存成功")
                finish()
            }
        }
    }

    override fun attachLayoutRes() = R.layout.activity_qiye_info

    override fun getAction() = "goto_enterprise"

    /**
     * Opens a one-image viewer at position 0. The callback keeps mImgvYyzz as the source view.
     */
    private fun showBigImage(url: String) {
        val list: MutableList<Any?> = ArrayList()
        list.add(url)
        XPopup.Builder(context)
            .asImageViewer(mImgvYyzz, 0, list, { popupView, _ -> popupView.updateSrcView(mImgvYyzz) }, ImageLoader())
            .show()
    }

    /**
     * Image loader for the viewer: it shows images through the app's loader and downloads files
     * through Glide.
     */
    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            KindImageLoader.getInstance().load(url.toString()).into(imageView)
        }

        /**
         * Blocks on get() until Glide finishes downloading; any failure is printed and reported as
         * null.
         */
        override fun getImageFile(context: Context, url: Any): File? {
            return try {
                Glide.with(context).downloadOnly().load(url).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
