/*
 * Loads and parses the detail of one message reminder. handleIntentExtras stores the "id" extra in
 * createId. requestData shows loading and submits CREATE_ID with TYPE 2 under the REQUEST_DETAIL
 * code. handleDetailData parses the JSON reply into a MessageRemindDetailModel. createId has to be
 * set before loadDetail runs, or the request sends an empty CREATE_ID.
 */
package cn.com.calvera.jayfai.module.messageremind

import android.content.Intent
import android.os.Bundle
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonDetailActivity
import cn.com.calvera.jayfai.module.messageremind.model.MessageRemindDetailModel
import com.google.gson.JsonElement
import com.google.gson.JsonParser

class MessageRemindDetailActivity : CommonDetailActivity() {


    private var createId: String = ""

    override fun requestData() {

        showLoading()

        loadDetail()
    }

    override fun initData() {
        super.initData()
        setupToolBar().setTitle("消息详情").setStyle(context, 0)
    }

    override fun handleIntentExtras(intent: Intent, extras: Bundle) {
        super.handleIntentExtras(intent, extras)
        createId = intent.getStringExtra("id").toString()

    }


    private fun loadDetail() {
        val params = HashMap<String, Any>()
        params["CREATE_ID"] = createId
        params["TYPE"] = 2
        // The `!!` throws if presenter has not been assigned by the time a detail request is made.
        presenter!!.submit(paramsBuilder().params(params).build(), REQUEST_DETAIL)
    }

    override fun handleDetailData(jsonResult: String?) {
        // Gson's asJsonObject throws when the root is not a JSON object. The object is then
        // serialized back to a string so that GsonUtil can map it.
        val element: JsonElement = JsonParser().parse(jsonResult)
        val bean = element.asJsonObject.toString()

        val model = GsonUtil.fromJson(bean, MessageRemindDetailModel::class.java)
        if (model != null) {
        }

    }

    override fun getBusinessValueKey(): String {
        return "BEAN"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_resource_order
    }

    override fun getAction(): String {
        return "goto_message_remind_edit"
    }
}
