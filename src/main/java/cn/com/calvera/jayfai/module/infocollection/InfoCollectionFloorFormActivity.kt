/*
 * Runs an add-or-edit form for one record: initExtraData picks the mode from the bundle's "action"
 * value, initViews sets the title and wires the switch, and initData fills the fields in edit
 * mode. The start and end dates live in two string fields that the date picker writes and
 * getDetailData reads, and each picker's range is bounded by the other date. On submit, checkForm
 * decides whether to send, getDetailData builds the parameter map for the presenter, and a
 * successful reply posts a completion event on EventBus and closes the screen.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.widget.KindSwitchButton
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionFloorListModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.annotations.Nullable
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar

// 楼栋栋表单
class InfoCollectionFloorFormActivity: JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    @JvmField
    @BindView(R.id.btn_confirm_submit)
    @Nullable
    internal var mBtnConfirmSubmit: Button? = null
    @JvmField
    @BindView(R.id.edt_qymc)
    @Nullable
    internal var mEdtQymc: EditText? = null
    @JvmField
    @BindView(R.id.edt_lxr)
    @Nullable
    internal var mEdtLxr: EditText? = null
    @JvmField
    @BindView(R.id.edt_lxfs)
    @Nullable
    internal var mEdtLxfs: EditText? = null
    @JvmField
    @BindView(R.id.edt_rzlc)
    @Nullable
    internal var mEdtRzlc: EditText? = null
    @JvmField
    @BindView(R.id.edt_rzfj)
    @Nullable
    internal var mEdtRzfj: EditText? = null
    @JvmField
    @BindView(R.id.tv_rzkssj)
    @Nullable
    internal var mTvRzkssj: TextView? = null
    @JvmField
    @BindView(R.id.tv_rzjssj)
    @Nullable
    internal var mTvRzjssj: TextView? = null
    @JvmField
    @BindView(R.id.edt_jzmj)
    @Nullable
    internal var mEdtJzmj: EditText? = null
    @JvmField
    @BindView(R.id.edt_remark)
    @Nullable
    internal var mEdtRemark: EditText? = null
    @JvmField
    @BindView(R.id.sw_vacant)
    @Nullable
    internal var mSwVacant: KindSwitchButton? = null
    @JvmField
    @BindView(R.id.llayout_vacant)
    @Nullable
    internal var mLlayoutVacant: LinearLayout? = null

    // action 为 2 时表示修改
    private var mAction: Int? = 0
    /**
     * Filled from the bundle's "data" parcelable only in edit mode; in add mode it stays null.
     */
    private var detail: InfoCollectionFloorListModel? = null
    /**
     * Holds the chosen start date as "yyyy-MM-dd", or "" when none is chosen; it can become null
     * if initData runs with a null detail.
     */
    private var mSelectedStartDate: String? = ""
    private var mSelectedEndDate: String? = ""
    /**
     * Used to parse and format both date fields, so every date string kept here has the form
     * "2024-03-15".
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Only set in add mode, from the bundle's "number" string, and sent as LYXH.
     */
    private var mFloorNo: String? = ""



    override fun attachLayoutRes(): Int {
        return R.layout.activity_form_infocollection_floor
    }

    override fun getAction(): String {
        return "buildingenterpriseinformation_save"
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    /**
     * Reads mAction, so it must run after initExtraData; otherwise the default 0 gives the add
     * title.
     */
    override fun initViews() {
        val title = if (mAction == 2) "修改入驻企业" else "新增入驻企业"
        setupToolBar().setTitle(title)
        mBtnConfirmSubmit?.text = title
        // Switch open hides the extra field group and switch closed shows it, the same pairing
        // that initData applies.
        mSwVacant?.setOnStateChangedListener(object : KindSwitchButton.OnStateChangedListener {
            override fun onOpened() {
                mLlayoutVacant?.visibility = View.GONE
            }

            override fun onClosed() {
                mLlayoutVacant?.visibility = View.VISIBLE

            }

        })
    }

    override fun initData() {
        // In add mode nothing is prefilled and the switch keeps its layout default.
        if (mAction == 2) {
            mEdtRzlc?.setText(detail?.RZLC ?: "")
            mEdtRzfj?.setText(detail?.RZFJ ?: "")
            mEdtJzmj?.setText(detail?.JZMJ ?: "")
            mEdtRemark?.setText(detail?.BZ)

            // Only SFKZ exactly "0" closes the switch; "1", any other value or a null detail opens
            // it and hides the group.
            if (detail?.SFKZ == "0") {
                mSwVacant?.isOpen = false
                mLlayoutVacant?.visibility = View.VISIBLE
            } else {
                mSwVacant?.isOpen = true
                mLlayoutVacant?.visibility = View.GONE
            }
            mEdtQymc?.setText(detail?.QYMC ?: "")
            mEdtLxr?.setText(detail?.LXR ?: "")
            mEdtLxfs?.setText(detail?.LXFS ?: "")

            // A stored value of 0L means no date and becomes ""; with a null detail, let yields
            // null and the TextView is cleared.
            mSelectedStartDate = detail?.let { if (it.RZKSRQ == 0L) "" else BrowserMenus.formatTime(it.RZKSRQ, SimpleDateFormat("yyyy-MM-dd")) }

            mTvRzkssj?.text = mSelectedStartDate
            mSelectedEndDate = detail?.let { if (it.RZJZRQ == 0L) "" else BrowserMenus.formatTime(it.RZJZRQ, SimpleDateFormat("yyyy-MM-dd")) }
            mTvRzjssj?.text = mSelectedEndDate

        }
    }

    @OnClick(R.id.btn_confirm_submit, R.id.llayout_rzjssj, R.id.llayout_rzkssj)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_confirm_submit -> {
                if (checkForm()) {
                    showLoadingDialog()
                    presenter.submit(paramsBuilder().params(getDetailData()).build())
                }

            }
            // The end date can only be picked once a start date exists, because its picker range
            // starts at that date.
            R.id.llayout_rzjssj -> {
                if (BrowserMenus.isEmpty(mSelectedStartDate)) {
                    ToastUtils.showShort("请先选择入驻开始时间")
                } else {
                    showSelectDate(1)

                }
            }
            R.id.llayout_rzkssj -> {
                showSelectDate(0)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast; the company-name field
     * is required only while the switch is closed.
     */
    private fun checkForm(): Boolean {
        if (BrowserMenus.isEmpty(mEdtRzlc?.text.toString())) {
            ToastUtils.showShort("请输入入驻楼层")
            return false
        }
        if (BrowserMenus.isEmpty(mEdtRzfj?.text.toString())) {
            ToastUtils.showShort("请输入入驻房间")
            return false
        }
        if (mSwVacant?.isOpen == false) {
            if (BrowserMenus.isEmpty(mEdtQymc?.text.toString())) {
                ToastUtils.showShort("请输入企业名称")
                return false
            }
        }

        return true
    }

    /**
     * Edit mode sends CREATE_ID and LYXH from the loaded detail, while add mode sends LYXH from
     * mFloorNo.
     */
    private fun getDetailData(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        if (mAction == 2) {
            params["CREATE_ID"] = detail?.CREATE_ID
            params["LYXH"] = detail?.LYXH
        } else
            params["LYXH"] = mFloorNo
        // The switch is encoded as "1" when open and "0" when closed, matching how initData
        // decodes SFKZ.
        params["SFKZ"] = if (mSwVacant?.isOpen == true) "1" else "0"
        params["RZLC"] = mEdtRzlc?.text?.toString()
        params["RZFJ"] = mEdtRzfj?.text?.toString()
        params["JZMJ"] = mEdtJzmj?.text?.toString()
        params["BZ"] = mEdtRemark?.text?.toString()
        // With the switch open (vacant), the occupant fields are dropped even if they were
        // filled in.
        if (mSwVacant?.isOpen != true) {
            params["QYMC"] = mEdtQymc?.text?.toString()
            params["LXR"] = mEdtLxr?.text?.toString()
            params["LXFS"] = mEdtLxfs?.text?.toString()
            // A null date field, possible after initData with a null detail, is sent as "".
            params["RZKSRQ"] = if (mSelectedStartDate == null) "" else mSelectedStartDate
            params["RZJZRQ"] = if (mSelectedEndDate == null) "" else mSelectedEndDate
        }
        return params
    }

    /**
     * dateType 0 edits the start date and 1 edits the end date; the picker opens on the current
     * value of that field, or on today when it is empty.
     */
    private fun showSelectDate(dateType: Int) {

        val selectedDate = Calendar.getInstance()
        if (dateType == 0) {
            if (!BrowserMenus.isEmpty(mSelectedStartDate)) //通过解析字符串时间来设置时间，设置控件的显示
                selectedDate.time = TimeUtils.string2Date(mSelectedStartDate, mSimpleDateFormat)
        } else {
            if (!BrowserMenus.isEmpty(mSelectedEndDate))
                selectedDate.time = TimeUtils.string2Date(mSelectedEndDate, mSimpleDateFormat)
        }

        // 起始时间
        val startDate = Calendar.getInstance()
        // 终止时间
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so set(1900, 1, 1) is 1 February 1900 and set(3000, 1,
        // 1) is 1 February 3000. The start picker may go no later than a chosen end date, and the
        // end picker no earlier than the chosen start, so the start never falls after the end.
        if (dateType == 0) {
            startDate.set(1900, 1, 1)
            if (!BrowserMenus.isEmpty(mSelectedEndDate))
                endDate.time = TimeUtils.string2Date(mSelectedEndDate, "yyyy-MM-dd")
            else
                endDate.set(3000, 1, 1)
        } else {
            endDate.set(3000, 1, 1)
            if (!BrowserMenus.isEmpty(mSelectedStartDate))
                startDate.time = TimeUtils.string2Date(mSelectedStartDate, "yyyy-MM-dd")
            else
                startDate.set(1900, 1, 1)
        }

        //时间选择器
        val pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, _ ->//选中事件回调
            if (dateType == 0) {
                // The callback writes both the field and its TextView, so later pickers and
                // getDetailData see the new date.
                mSelectedStartDate = TimeUtils.date2String(date, mSimpleDateFormat)
                mTvRzkssj?.text = mSelectedStartDate
            } else {
                mSelectedEndDate = TimeUtils.date2String(date, mSimpleDateFormat)
                mTvRzjssj?.text = mSelectedEndDate
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()

        pvTime.show()

    }

    /**
     * Hides the loading dialog that the submit click opened, then posts HandleCompleted so other
     * screens can react, and finishes.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        hideLoading()
        ToastUtils.showShort("修改成功")
        EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted,"修改成功"))
        finish()
    }

    /**
     * getInt returns 0 when "action" is missing, and a null bundle leaves mAction null; both cases
     * fall into add mode.
     */
    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        super.initExtraData(intent, bundle)
        mAction = bundle?.getInt("action")
        if (mAction != 2) {
            mFloorNo = bundle?.getString("number")
        } else
            detail = bundle?.getParcelable("data")
    }

    /**
     * onClickBody ignores joinPoint and only forwards the view to onClick, so the click branches
     * above hold all the logic.
     */
    companion object {
        /** The click body that [FloorFormInvoker] runs. */
        @JvmStatic
        fun onClickBody(activity: InfoCollectionFloorFormActivity, view: View, joinPoint: JoinPoint) = activity.onClick(view)
    }
}
