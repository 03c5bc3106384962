/*
 * Shows the repair requests on the arranged tab and lets the user confirm that a repair is
 * finished. The shared list query adds TABINDEX 1. Tapping a row's confirm button opens a dialog.
 * Its positive button calls confirmComplete, which shows a loading dialog and submits the
 * check_property_repair action under REQUEST_CODE. When restfulOtherData gets a result for that
 * code, it hides the dialog and posts a HandleCompleted event. Taps on a row itself are handled by
 * the base class.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.annotation.SuppressLint
import android.view.View
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.adapter.PropertyRepairDisFinishListAdapter
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairListModel
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 已安排业务
 */
class PropertyRepairDisFinishListFragment : PropertyRepairListFragment<String?, PropertyRepairDisFinishListAdapter, PropertyRepairListModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    @SuppressLint("RestrictedApi")
    override fun initViews() {
        super.initViews()
        val user = BaseJavaApplication.getInstance().loginUser
        // The add button is shown only when the logged-in user's opType is exactly 3. Any other
        // value hides it.
        if (user.opType == 3) {
            mFabAdd?.visibility = View.VISIBLE
        } else {
            mFabAdd?.visibility = View.GONE
        }
    }

    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        params["TABINDEX"] = 1
    }

    override fun restfulOtherData(data: String?, position: Int) {
        super.restfulOtherData(data, position)
        // Only the result of the confirm submit (code 110) closes the loading dialog and posts the
        // event. Other positions get only the superclass handling.
        if (position == REQUEST_CODE) {
            hideLoadingDialog()
            EventBus.getDefault().post(MessageEvent(MessageEvent.Code.HandleCompleted,""))
        }
    }

    override fun addbtnClick() {
        ActivityUtils.startActivity(PropertyRepairFormActivity::class.java)
    }

    override fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // If the adapter or the item is null, or the item is of another type, this cast throws.
        val model = adapter?.getItem(position) as PropertyRepairListModel
        if (view?.id == R.id.btn_confirm) {
            MaterialDialog.Builder(context!!)
                .title(R.string.kind_frame_string_message)
                .content("您确定已经维修完成并通知企业？")
                .positiveText(R.string.kind_frame_string_confirm)
                .onPositive(MaterialDialog.SingleButtonCallback { dialog, which -> confirmComplete(model) })
                .negativeText(R.string.kind_frame_string_cancle)
                .autoDismiss(true)
                .show()
        }
    }

    fun confirmComplete(item: PropertyRepairListModel) {
        showLoadingDialog()
        // The confirm request carries both ids of the chosen row. Unlike the list parameters, this
        // map allows null keys.
        val params: MutableMap<String?, Any?> = HashMap()
        params["CREATE_ID"] = item.CREATE_ID
        params["CREATE_USER_ID"] = item.CREATE_USER_ID
        presenter?.submit(paramsBuilder().action("check_property_repair").params(params).build(), REQUEST_CODE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This code links the submit in confirmComplete to the result check in restfulOtherData.
         */
        const val REQUEST_CODE = 110
    }
}
