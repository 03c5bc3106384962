/*
 * Shows a searchable, paged list of message reminders and lets the user open them, mark them read
 * or delete them. The base list fragment loads the pages. This class supplies the query action,
 * the title filter and a KEYLIST of message kinds, chosen from busikey and the logged-in user's
 * opType. Tapping a row opens a detail screen chosen by MES_KEY, marks the row read locally, then
 * submits an update. Deletions, from the toolbar menu or a row's delete button, are submitted only
 * after a confirmation dialog.
 */
package cn.com.calvera.jayfai.module.messageremind

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.messageremind.adapter.MessageRemindListAdapter
import cn.com.calvera.jayfai.module.messageremind.model.MessageRemindModel
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDetailActivity
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderDetailActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MessageRemindListFragment: CommonListPageFragment<String, MessageRemindListAdapter, MessageRemindModel>() {

    companion object {
        /**
         * Request code passed with every submit in this class; restfulOtherData reacts only to
         * this code.
         */
        const val REQUEST_UPDATE = 201
        const val REQUEST_DELETE = 202
    }

    /**
     * Builds the injection component with a JavaModule bound to this fragment, then injects this
     * fragment's dependencies.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Makes the search bar visible; addSubmitParams reads its text as MES_TITLE.
        mCdvSearch?.visibility = View.VISIBLE

        @SuppressLint("InflateParams") val view = layoutInflater.inflate(R.layout.view_message_all_read, null)
        // A busikey of "message_remind" gives the push-record title; any other value gives the
        // message-record title.
        val title = when(busikey){
            "message_remind" -> "推送记录"
            else -> "消息记录"
        }

        // The right-hand icon opens showMoreMenu, anchored to the view that was tapped.
        val toolbar = toolBar.setTitle(title)
                .setBackgroundColorCustom("#ffffff")
                .setTitleColor("#cf0001")
                .setShowBack(true)
                .setRightIcon(context, R.drawable.ic_web_more)
                .setOnRightClickListener {
                    showMoreMenu(it)
                }
        toolbar.visibility = View.VISIBLE
    }

    private fun showMoreMenu(view: View?) {
        XPopup.Builder(context)
                .atView(view)
                .asAttachList(arrayOf("全部已阅", "删除全部已阅"), intArrayOf(), { position, _ ->
                    when(position){
                        // Marking all as read sends an empty CREATE_ID with TYPE 1, while tapping
                        // a row sends that row's id with TYPE 2.
                        0 ->changeToRead("", 1)
                        // Type 2 asks to delete every read message, not a single row.
                        1 ->showDeleteWarmingDialog("", 2)
                    }
                })
                .show()
    }

    /**
     * Null search text is stored as a null MES_TITLE rather than being left out.
     */
    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        val searchText = mEdtKey?.text?.toString()
        params["MES_TITLE"] = searchText

        // For example, busikey "message_remind" with opType 3 yields the three keys including
        // PushZcgl; every other case requests only ReserveResource and PropertyRepair.
        params["KEYLIST"] = when(busikey){
            "message_remind" ->{
                // Requires a logged-in user, because opType is read without a null check.
                val user = BaseJavaApplication.getInstance().loginUser
                when(user.opType){
                    3 -> "PushZcgl,ReserveResource,PropertyRepair"
                    else -> "ReserveResource,PropertyRepair"
                }
            }
            else -> "ReserveResource,PropertyRepair"
        }

    }

    override fun getAction(): String = "query_message_remind_list"
    override fun getHintString(): String? = "请输入标题搜索"

    override fun restfulOtherData(data: String?, position: Int) {
        super.restfulOtherData(data, position)
        // The dialog is closed and MESSAGE_STATE_CHANGE is posted only for REQUEST_UPDATE results,
        // so EventBus subscribers learn that read or delete state changed.
        if (position == REQUEST_UPDATE) {
            hideLoadingDialog()
            EventBus.getDefault().post(MessageEvent(MessageEvent.Code.MESSAGE_STATE_CHANGE, "状态改变"))
        }
    }

    override fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.OnPageItemChildClickListener(adapter, view, position)
        when(view?.id){
            // Type 3 deletes only this row, identified by its CREATE_ID.
            R.id.tv_delete -> showDeleteWarmingDialog((adapter?.getItem(position) as MessageRemindModel).CREATE_ID, 3)
            R.id.content ->{
                val model = adapter?.getItem(position) as MessageRemindModel
                // A URL is built only for PushZcgl items; other keys open native screens, which do
                // not use it.
                val url = when(model.MES_KEY) {
                    "PushZcgl" ->{
                        KindConfig.getBaseUrl() + "do?action=query_information_detail&CREATE_ID=" + model.MES_SOURCE_ID
                    }
                    else -> ""
                }

                when(model.MES_KEY){
                    "PropertyRepair" ->{
                        // Opens the detail screen with the source id and an "action" of -1;
                        // ResourceOrderDetailActivity below receives the same extras.
                        val intent = Intent(context, PropertyRepairDetailActivity::class.java)
                        intent.putExtra("id", model.MES_SOURCE_ID)
                        val bundle = Bundle()
                        bundle.putInt("action", -1)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    "ReserveResource" ->{
                        val intent = Intent(context, ResourceOrderDetailActivity::class.java)
                        intent.putExtra("id", model.MES_SOURCE_ID)
                        val bundle = Bundle()
                        bundle.putInt("action", -1)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    "PushZcgl" ->{
                        TbsBrowserActivity.start(context,
                                url,
                                false,
                                resources.getColor(R.color.kind_frame_color_main),
                                model.MES_SOURCE_ID)
                    }
                }

                (adapter?.getItem(position) as MessageRemindModel).MES_STATE = 1
                // The row is shown as read, with MES_STATE 1, before the server answers.
                adapter?.notifyItemChanged(position)
                // Uses the row's CREATE_ID (not MES_SOURCE_ID) with TYPE 2, so only this message
                // is marked read.
                changeToRead(model.CREATE_ID, 2)
            }
        }
    }

    private fun changeToRead(createId: String, type: Int){
        // The loading dialog stays open until restfulOtherData receives the REQUEST_UPDATE
        // response.
        showLoadingDialog()
        val map = HashMap<String, Any?>()
        map["CREATE_ID"] = createId
        map["TYPE"] = type
        presenter?.submit(paramsBuilder()
                .action("update_message_remind")
                .params(map)
                .build(),
                REQUEST_UPDATE)
    }

    /**
     * @param createId 删除数据 ID
     * @param type 2-删除全部已阅消息 3-删除当前消息
     */
    private fun deleteMessage(createId: String?, type: Int){
        // Shows no loading dialog itself; showDeleteWarmingDialog shows it before calling this.
        val map = HashMap<String, Any?>()
        map["CREATE_ID"] = createId
        map["TYPE"] = type
        // 与更新共用请求码，结果由 restfulOtherData 统一处理
        presenter?.submit(paramsBuilder()
                .action("delete_message_remind")
                .params(map)
                .build(),
                REQUEST_UPDATE)
    }

    private fun showDeleteWarmingDialog(createId: String?, type: Int){
        // Type 2 confirms deleting all read messages; any other type, such as 3 from a row,
        // confirms deleting the current message.
        val content = when (type) {
            2 -> "确定删除全部已阅消息吗"
            else -> "确定删除当前消息吗"
        }
        MaterialDialog.Builder(context)
                .title(R.string.kind_frame_string_message)
                .content(content)
                .positiveText(R.string.kind_frame_string_confirm)
                .onPositive { _, _ ->
                    showLoadingDialog()
                    // Runs only on the positive button; cancelling or dismissing the dialog sends
                    // no request.
                    deleteMessage(createId, type)
                }
                .negativeText(R.string.kind_frame_string_cancle)
                .cancelable(true)
                .show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
