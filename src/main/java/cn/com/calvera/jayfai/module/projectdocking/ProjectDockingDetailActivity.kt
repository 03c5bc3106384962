/*
 * Shows the detail page of one project docking record: the id taken from the launching intent is
 * sent to the server with the detail action, and the JSON reply becomes a list of label and value
 * rows for the shared detail screen. initExtraData stores the id, initData shows loading and sends
 * the request, and handleDetailData receives the reply string and fills mDetailData.
 */
package cn.com.calvera.jayfai.module.projectdocking

import android.content.Intent
import android.os.Bundle
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonDetailActivity
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import cn.com.calvera.jayfai.module.projectdocking.model.ProjectDockingDetailModel
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonParser
import java.text.SimpleDateFormat

class ProjectDockingDetailActivity : CommonDetailActivity() {

    private var mId: String = ""

    private fun loadDetailData() {
        val map = HashMap<String, Any>()
        // The server looks the record up under the CREATE_ID key, so the id from the intent is
        // sent under that name.
        map["CREATE_ID"] = mId
        presenter.submit(paramsBuilder().params(map).build(), REQUEST_DETAIL)
    }

    override fun initData() {
        super.initData()
        showLoading()
        loadDetailData()
    }

    override fun initViews() {
        super.initViews()
        setupToolBar().setTitle("项目对接详情").setStyle(mContext, 0)
    }

    override fun initExtraData(intent: Intent, bundle: Bundle) {
        super.initExtraData(intent, bundle)
        // If the extra is absent, getStringExtra returns null and toString turns it into the text
        // "null", which is then sent as the id.
        mId = intent.getStringExtra("id").toString()
    }

    override fun handleDetailData(data: String?) {
        // The reply is parsed and then written back out as text so GsonUtil can map it onto
        // ProjectDockingDetailModel; a reply that is not a JSON object makes asJsonObject throw.
        val json = JsonParser().parse(data)
        val dataJson = json.asJsonObject.toString()
        dataJson?.let {
            val dataModel: ProjectDockingDetailModel? = GsonUtil.fromJson(it, ProjectDockingDetailModel::class.java)
            dataModel?.let {
                // The title row goes first with TYPE_TITLE, and the field rows follow in the order
                // they are added below.
                mDetailData.add(CommonDetailModel<Nothing>(CommonDetailModel.TYPE_TITLE, it.getTITILE()))

                mDetailData.add(CommonDetailModel<Nothing>("行业分类：", it.getCLASSIFICATION()))
                // ENDTIME is read as milliseconds and shown as year-month-day only, with no time
                // of day.
                mDetailData.add(CommonDetailModel<Nothing>("截止日期：", TimeUtils.millis2String(it.getENDTIME(), SimpleDateFormat("yyyy-MM-dd"))))
                mDetailData.add(CommonDetailModel<Nothing>("服务类型：", it.getTYPENAME()))
                mDetailData.add(CommonDetailModel<Nothing>("联系人：", it.getCONTACTS()))
                mDetailData.add(CommonDetailModel<Nothing>("联系方式：", it.getCONTACTSPHONE()))
                // The 万元 unit is appended to the raw budget, so a budget of 50 shows as 50万元.
                mDetailData.add(CommonDetailModel<Nothing>("投入预算：", "${it.getBUDGET()}万元"))
                mDetailData.add(CommonDetailModel<Nothing>("地　　址：", it.getADDRESS()))
                mDetailData.add(CommonDetailModel<Nothing>("简　　介：", it.getCONTENT()))
            }
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_detail_projectdocking

    override fun getAction(): String = "query_projectdocking_detail_no"

    override fun getBusinessValueKey(): String {
        return "DETAIL"
    }
}
