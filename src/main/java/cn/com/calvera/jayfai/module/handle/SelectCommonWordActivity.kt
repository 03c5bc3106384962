/*
 * Lists common words and lets the user pick one, add a personal word or delete a personal word. A
 * tap posts the word's TITLE on EventBus as a CommonWordResult MessageEvent and closes the screen.
 * A long press on a word whose SYS_TYPE_NAME is "个人" asks for confirmation and then deletes it.
 * The add button opens an input dialog that saves a personal word. Save and delete both name the
 * saveGeneralWord action, with CMD "A" or "D", and pass ADD_CODE or DELETE_CODE. The list load
 * passes neither. restfulSuccess switches on that code: it reloads the list after an add or a
 * delete, and it swaps the adapter data when the list arrives.
 */
package cn.com.calvera.jayfai.module.handle

import android.text.InputType
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.util.gson.GsonJavaUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.handle.adapter.CommonWordAdapter
import cn.com.calvera.jayfai.module.handle.model.CommonWordModel
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.aspectj.lang.JoinPoint

/**
 * 选择常用词
 */
class SelectCommonWordActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    override fun attachLayoutRes() = R.layout.activity_select_commonword
    @BindView(R.id.rclv_commonword)
    @JvmField
    var mRclvCommonword: RecyclerView? = null
    private val params: MutableMap<String, Any?> = hashMapOf()
    private var mCommonWordAdapter: CommonWordAdapter? = null
    /**
     * Starts empty so the adapter can be built in initViews before any reply. Each list reply
     * replaces this reference with the parsed rows.
     */
    private var mData: MutableList<CommonWordModel>? = mutableListOf()

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)

    }

    override fun initViews() {
        setupToolBar().setTitle("选择常用词")
        mRclvCommonword?.layoutManager = LinearLayoutManager(context)
        //初始化适配器
        mCommonWordAdapter = CommonWordAdapter(mData)
        mRclvCommonword?.adapter = mCommonWordAdapter
        // The adapter's item is cast back to CommonWordModel. A null item does nothing and leaves
        // the screen open.
        mCommonWordAdapter?.setOnItemClickListener { adapter, view, position ->
            val word: CommonWordModel? = adapter.getItem(position) as CommonWordModel?
            if (word != null) {
                val title = word.TITLE
                EventBus.getDefault().post(
                    title?.let {
                        MessageEvent(MessageEvent.Code.CommonWordResult, it)
                    })
                finish()
            }
        }
        mCommonWordAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val word: CommonWordModel? = adapter.getItem(position) as CommonWordModel?
            if (word != null) {
                // Only personal words can be deleted. For any other word no dialog opens and the
                // press is not consumed.
                if (word.SYS_TYPE_NAME == "个人") {
                    MaterialDialog.Builder(context)
                        .title(R.string.kind_frame_string_message)
                        .content("确定删除常用词【" + word.TITLE + "】吗？")
                        .positiveText(R.string.kind_frame_string_confirm)
                        .onPositive { dialog, which ->
                            deleteMyWord(word)
                        }
                        .negativeText(R.string.kind_frame_string_cancle)
                        .autoDismiss(true)
                        .show()
                }
            }
            // Consumed when the delete dialog shows, so letting go does not also pick the word.
            word?.SYS_TYPE_NAME == "个人"
        }
    }

    /**
     * Shows the loading state first. The -1 branch of restfulSuccess clears it once the list has
     * arrived.
     */
    override fun initData() {
        showLoading()
        loadData()
    }

    @OnClick(R.id.imgv_commonword_add)
    fun onClick() {
        // autoDismiss(false) keeps the dialog open when the input is empty. That is why the
        // positive branch dismisses only after a non-empty word, and the negative branch dismisses
        // by hand.
        MaterialDialog.Builder(context)
            .title(resources.getString(R.string.kind_frame_string_message))
            .content(resources.getString(R.string.handle_input_commonword))
            .widgetColor(resources.getColor(R.color.kind_frame_color_main))
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input(resources.getString(R.string.handle_commonword), "") { dialog, it ->
                Log.d(javaClass.simpleName, "onInput: $it")
            }
            .onPositive { dialog, which ->
                val inputLayout = dialog.inputEditText
                if (inputLayout != null) {
                    val word = inputLayout.text.toString()
                    if (!BrowserMenus.isEmpty(word)) {
                        saveMyWord(word)
                        dialog.dismiss()
                    } else
                        ToastUtils.showLong("常用词不能为空")
                }
            }
            .negativeText(R.string.kind_frame_string_cancle)
            .onNegative { dialog, which ->
                dialog.dismiss()
            }
            .autoDismiss(false)
            .show()
    }

    private fun loadData() {
        val params = hashMapOf<String, Any?>()
        // Asks for page 1 with 100 rows. No further pages are ever requested, so only this one
        // page is shown.
        params["page"] = 1
        params["rows"] = 100
        presenter?.submit(
            this
                .paramsBuilder()
                .params(params)
                .build()
        )
    }

    /**
     * 保存自己的常用词
     */
    private fun saveMyWord(title: String?) {
        showLoadingDialog()
        val params = hashMapOf<String, Any?>()
        // CMD "A" with fixed type fields marks the new word as a personal one. Words saved this
        // way then pass the "个人" check that allows a long-press delete.
        params["CMD"] = "A"
        params["TITLE"] = title
        params["WORD_TYPE_ID"] = 1
        params["WORD_TYPE_NAME"] = "流程（流程办理意见）"
        params["ORDIDX"] = 1
        params["SYS_TYPE_ID"] = 1
        params["SYS_TYPE_NAME"] = "个人"
        presenter?.submit(
            this
                .paramsBuilder()
                .action("saveGeneralWord")
                .params(params)
                .build(),
            ADD_CODE
        )
    }

    /**
     * Identifies the word only by WORD_ID with CMD "D". A null model sends a null WORD_ID.
     */
    private fun deleteMyWord(model: CommonWordModel?) {
        showLoadingDialog()
        val params = hashMapOf<String, Any?>()
        params["WORD_ID"] = model?.WORD_ID
        params["CMD"] = "D"
        presenter?.submit(
            this
                .paramsBuilder()
                .action("saveGeneralWord")
                .params(params)
                .build(),
            false,
            DELETE_CODE
        )

    }

    companion object {
        /**
         * These codes go into submit and come back as the position in restfulSuccess, which is how
         * the replies are told apart.
         */
        const val DELETE_CODE = 101
        const val ADD_CODE = 102

        /**
         * 织入点的原方法体：执行 onClick() 弹出新增常用词对话框
         */
        @JvmStatic
        fun showAddDialog(activity: SelectCommonWordActivity?, joinPoint: JoinPoint?) {
            // Forwards to onClick, so the add dialog opens on the given activity. A null activity
            // does nothing.
            activity?.onClick()
        }
    }


    override fun restfulSuccess(data: String?, position: Int) {
        // Any position other than the three listed cases is ignored.
        when (position) {
            DELETE_CODE -> {
                ToastUtils.showLong("删除成功")
                // After a delete, the whole list is fetched again through loadData rather than the
                // row being removed locally. The reply then lands in the -1 branch.
                loadData()
            }
            ADD_CODE -> {
                ToastUtils.showLong("新增成功")
                loadData()
            }
            -1 -> {
                // Parses the reply into a root object whose rows become the new list. For example,
                // a reply holding 3 words leaves mData with 3 entries, and setNewData shows
                // exactly those.
                var root = GsonJavaUtil.gsonToCommonRootList(data, CommonWordModel::class.java)
                mData = root.rows
                mCommonWordAdapter?.setNewData(mData)
                showContent()
                hideLoading()
            }
        }
    }

    override fun getAction(): String {
        // The action for the list request. loadData sets no action itself, while save and delete
        // override it with saveGeneralWord.
        return "get_WFlowMyWordList"
    }
}
