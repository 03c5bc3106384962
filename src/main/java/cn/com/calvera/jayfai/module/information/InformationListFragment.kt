/*
 * Shows a searchable, paged list of information items whose server query depends on busikey. The
 * base list fragment builds the list request from getAction and addSubmitParams. Tapping an item
 * opens its detail page in TbsBrowserActivity and, when a user is logged in, also submits a browse
 * record under browserRequestCode. initViews makes the search bar visible so that the typed key
 * reaches the query.
 */
package cn.com.calvera.jayfai.module.information

import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import cn.com.calvera.jayfai.module.information.adapter.InformationListAdapter
import cn.com.calvera.jayfai.module.information.model.InformationModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser

class InformationListFragment : CommonListPageFragment<String, InformationListAdapter, InformationModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun getHintString(): String? = "标题/信息标签"

    override fun initViews() {
        super.initViews()
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun getAction(): String = "query_information_list_no"


    override fun addSubmitParams(params: MutableMap<String, Any?>) {
        // Each known busikey maps to a short type code. Any other busikey sends an empty type.
        val type = when (busikey) {
            "policies_regulations" -> "zcfg"
            "policies_favoured" -> "hqzc"
            "system_notice" -> "xtgg"
            "news_announce" -> "xwtz"
            "work_dynamic" -> "gzdt"
            else -> ""
        }
        params.put("type", type)
        // KEY is the current search text. It is null when mEdtKey or its text is absent.
        params.put("KEY", mEdtKey?.text?.toString())
        // Only for policies_favoured, the "data" argument must be a JSON object string with an
        // AREA member, whose string value is sent as AREATYPE. If it is not, the Gson calls throw.
        if (busikey == "policies_favoured") {
            val query = arguments?.getString("data")
            val jsonElement = JsonParser().parse(query)
            params["AREATYPE"] = jsonElement.asJsonObject.get("AREA").asString
        }
    }

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = BaseJavaApplication.getInstance().loginUser
        val model = adapter.getItem(position) as InformationModel
        // The browse record is saved only when getLoginUser() returns a user. The detail page opens
        // either way.
        if(user!=null) {
            saveBrowserRecord(model.CREATE_ID, model.TITLE)
        }
        // For example, CREATE_ID "42" gives the base URL followed by
        // do?action=query_information_detail&CREATE_ID=42.
        val url = "${KindConfig.getBaseUrl()}do?action=query_information_detail&CREATE_ID=${model.CREATE_ID}"
        // Only policies_favoured passes the item's CREATE_ID as the browser's last argument. Every
        // other busikey passes an empty string.
        val infoId = when (busikey) {
            "policies_favoured" -> model.CREATE_ID
            else-> ""
        }
        TbsBrowserActivity.start(context, url, false, resources.getColor(R.color.kind_frame_color_main),infoId)
    }

    /**
     * The response arrives in restfulSuccess with browserRequestCode, and that method only
     * delegates to the base class.
     */
    private fun saveBrowserRecord(createId:String?,title:String?){
        val map = HashMap<String, Any?>(1)
        map["BR_INFO_ID"] = createId
        map["TITLE"] = title
        presenter?.submit(paramsBuilder().action("add_broswer_record").params(map).build(), browserRequestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun restfulSuccess(result: String?, requestCode: Int) {
        super.restfulSuccess(result, requestCode)
    }

    companion object {
        /**
         * Tags browse-record submissions so their responses can be told apart from list responses
         * in restfulSuccess.
         */
        const val  browserRequestCode = 1010
    }

}
