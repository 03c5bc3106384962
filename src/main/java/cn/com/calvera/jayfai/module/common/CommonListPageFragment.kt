/*
 * Provides an abstract paged list screen made of a list, a pull-to-refresh layout, a search box
 * and an optional add button, all from one fixed layout. The page manager calls loadPageData,
 * which builds page and row parameters, passes them to loadData and submits them through the
 * presenter. Edits in the search box are debounced through mHandler and then reload from the first
 * page. Item clicks store the clicked item. On tab 0, an unconfirmed BaseListModel first goes
 * through a confirm dialog and a workflow request, and the reply (code 101) opens the detail
 * activity; other items open it directly.
 */
package cn.com.calvera.jayfai.module.common

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiCommonPageFragment
import cn.com.calvera.jayfai.module.common.model.BaseListModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class CommonListPageFragment<P, A : BaseQuickAdapter<*, *>?, B : Any?> : JayfAiCommonPageFragment<RestfulPresenter, A, B>() {

    /**
     * 页面动态布局
     */
    @BindView(R.id.llayout_list_page)
    @JvmField
    var mLlayoutListPage: LinearLayout? = null

    @BindView(R.id.rclv_list)
    @JvmField
    var mRclvList: RecyclerView? = null

    @BindView(R.id.cdv_search)
    @JvmField
    var mCdvSearch: CardView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var mRefreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.edt_search_key)
    @JvmField
    var mEdtKey: EditText? = null

    /**
     * Copied from the "busikey" argument in initViews, so it is null until then; gotoDetailPage
     * forwards it to the detail activity.
     */
    var mBusikey: String? = null//业务key,用来区分不同的业务类型

    /**
     * Latest search box text, stored on every edit before the delayed search is scheduled.
     */
    var mSearchWord = ""//搜索关键字

    /**
     * Last clicked item, kept only when it is a BaseListModel; gotoDetailPage reads it, including
     * after the asynchronous confirm reply.
     */
    private var mCommonBaseListModel: BaseListModel? = null

    /**
     * Set on every item click, even when the item is not a BaseListModel.
     */
    var mAdapterClickData: B? = null

    @JvmField
    var mFabAdd: FloatingActionButton? = null

    //检索间隔时间
    private val START_SEARCH = 1
    /**
     * Debounce delay in milliseconds: a search runs only after 300 ms with no further edits.
     */
    private val mInterval = 300
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. A
     * START_SEARCH message shows the loading dialog and reloads from the first page.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == START_SEARCH) {
                showLoadingDialog()
                pageManager?.load(true)
            }
        }
    }

    val busikey: String?
        get() = arguments?.getString("busikey")

    /**
     * Is -1 when there are no arguments; only position 0 enables the confirm-before-open flow.
     */
    val tabPosition: Int
        get() = arguments?.getInt("position") ?: -1

    protected open fun addbtnClick() {}

    override fun initViews() {
        getToolBar().hide()
        mBusikey = busikey
        // The local copy lets the compiler smart-cast the mutable field to non-null.
        val mEdtKey = mEdtKey
        if (mEdtKey != null) {
            mEdtKey.addTextChangedListener(EditChangedListener())
            mEdtKey.setHint(getHintString())
        }
        // Looked up by hand rather than bound, so it stays null if the layout has no such view; a
        // click calls addbtnClick, which does nothing unless overridden.
        mFabAdd = rootView.findViewById(R.id.imgv_add)
        mFabAdd?.setOnClickListener {
            addbtnClick()
        }
    }

    /**
     * Throws if binding did not set the view.
     */
    override fun getRecyclerView(): RecyclerView {
        return mRclvList!!
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return mRefreshLayout!!
    }

    protected open fun getCanEdit(): Boolean {
        return false
    }

    protected open fun getHintString(): String? {
        return "请输入搜索内容"
    }

    fun reloadList() {
        //重新加载数据
        pageManager.load(true)
    }


    override fun loadPageData(pageIndex: Int, pageSize: Int) {
        requestData(pageIndex, pageSize)
    }

    protected open fun getNextActivity(isEdit: Boolean): Class<*>? {
        return null
    }

    protected open fun constructDetailBundle(bundle: Bundle) {
    }

    /**
     * For example, page 1 with size 20 gives {page=1, rows=20}. loadData receives this same map
     * before submission, so any entries it adds travel with the request, which is sent with
     * request code 1.
     */
    private fun requestData(pageIndex: Int, pageSize: Int) {
        val params = java.util.HashMap<String, Any?>(5)
        params["page"] = pageIndex
        params["rows"] = pageSize
        loadData(params)
        if (ObjectUtils.isNotEmpty(presenter)) {
            presenter?.submit(paramsBuilder().params(params).build(), 1)
        }
    }

    companion object {
        /**
         * 新建Fragment
         */
        @JvmStatic
        fun newInstance(targetClass: Class<*>, type: String?, position: Int): CommonListPageFragment<*, *, *>? {
            // Creates the fragment through its no-argument constructor. On any failure it prints
            // the trace and returns null, and the arguments are attached only when creation
            // succeeded.
            var fragment: CommonListPageFragment<*, *, *>? = null
            try {
                val ct = targetClass.getDeclaredConstructor()
                ct.isAccessible = true
                fragment = ct.newInstance() as CommonListPageFragment<*, *, *>
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val args = Bundle()
            args.putString("busikey", type)
            args.putInt("position", position)
            fragment?.arguments = args
            return fragment
        }

        /**
         * 新建Fragment
         */
        @JvmStatic
        fun newInstance(targetClass: Class<*>, type: String?, position: Int, data: String?): CommonListPageFragment<*, *, *>? {
            // Same as the overload above, but also stores the extra string under "data".
            var fragment: CommonListPageFragment<*, *, *>? = null
            try {
                val ct = targetClass.getDeclaredConstructor()
                ct.isAccessible = true
                fragment = ct.newInstance() as CommonListPageFragment<*, *, *>
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val args = Bundle()
            args.putString("busikey", type)
            args.putInt("position", position)
            args.putString("data", data)
            fragment?.arguments = args
            return fragment
        }

        /**
         * Request code that restfulOtherData uses to recognize the reply to instanceConfirm.
         */
        const val CONFIRM_REQUEST_CODE = 101
    }

    /**
     * Sends the "workflow_instance_confirm" action with the item's activity UUID under the code
     * 101.
     */
    private fun instanceConfirm(activity_uuid: String) {
        val params: MutableMap<String, Any> = HashMap(5)
        params["ACTIVITY_UUID"] = activity_uuid
        presenter?.submit(paramsBuilder().action("workflow_instance_confirm").params(params).build(), CONFIRM_REQUEST_CODE)
    }


    /**
     * Only the confirm reply is handled: it closes the loading dialog opened by the confirm button
     * and opens the detail page for mCommonBaseListModel.
     */
    override fun restfulOtherData(data: String?, position: Int) {
        if (position == CONFIRM_REQUEST_CODE) {
            hideLoadingDialog()
            gotoDetailPage()
        }
    }

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.OnPageItemClickListener(adapter, view, position)
        mAdapterClickData = adapter.getItem(position) as B
        // Items that are not a BaseListModel stop here, so no page opens for them.
        val baseListModel: BaseListModel = mAdapterClickData as? BaseListModel ?: return
        mCommonBaseListModel = baseListModel
        //跳转
        if (tabPosition == 0 && baseListModel?.getCONFIRM_FLAG() == 0) {
            // On tab 0, an item with CONFIRM_FLAG 0 and a null activity UUID opens nothing.
            val activityUuid = baseListModel?.getACTIVITY_UUID()
            if (activityUuid != null) {
                showConfirmDialog(activityUuid)
            }
        } else {
            gotoDetailPage()
        }
    }

    private fun showConfirmDialog(activity_uuid: String) {

        // The positive slot carries the cancel label and only dismisses the dialog. The negative
        // slot carries the confirm label, shows the loading dialog and sends the confirm request.
        val dialog = MaterialDialog.Builder(mContext).title(R.string.kind_frame_string_message).content("是否确认签收").positiveText(R.string.kind_frame_string_cancle).onPositive { dialog, _ -> dialog.dismiss() }.canceledOnTouchOutside(true).negativeText(R.string.kind_frame_string_confirm).onNegative(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                showLoadingDialog()
                instanceConfirm(activity_uuid)
            }
        })
        dialog.show()

    }

    /**
     * isConfirmAction is true only when getCanEdit returns true and the activity id equals
     * "wf_c_0_1". It selects the target class and sets "action" to 2, otherwise 3.
     * constructDetailBundle runs after the default keys, so it can add to them or overwrite them.
     */
    private fun gotoDetailPage() {
        var isConfirmAction = false
        if (getCanEdit()) {

            isConfirmAction = mCommonBaseListModel?.getACTIVITY_ID() == "wf_c_0_1"
        }
        val intent = Intent(mContext, getNextActivity(isConfirmAction))
        val bundle = Bundle()
        bundle.putParcelable("model", mCommonBaseListModel)
        bundle.putString("busikey", mBusikey)
        bundle.putInt("position", tabPosition)
        bundle.putInt("action", if (isConfirmAction) 2 else 3)
        constructDetailBundle(bundle)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 监听输入框文字变化
     */
    inner class EditChangedListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Typing "a" and then "b" within 300 ms: "a" schedules a search, and "b" removes it and
         * schedules a new one, so a single search runs 300 ms after "b".
         */
        override fun afterTextChanged(edt: Editable) {
            //此处的 handler 使用来检索时间间隔的判断
            if (mHandler.hasMessages(START_SEARCH)) {
                mHandler.removeMessages(START_SEARCH)
            }
            mSearchWord = edt.toString()
            mHandler.sendEmptyMessageDelayed(START_SEARCH, mInterval.toLong())
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_common_list_page
    }
}
