/*
 * Shows one floor record as label/value rows and offers a way to edit it. The record arrives as
 * the "data" parcelable in initExtraData. initData then turns its fields into CommonDetailModel
 * rows, hands them to mDetailAdapter and calls showContent. The toolbar's right view opens
 * InfoCollectionFloorFormActivity with the same record.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonDetailActivity
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionFloorListModel
import java.text.SimpleDateFormat

class InfoCollectionFloorDetailActivity:CommonDetailActivity(){
    /**
     * initExtraData sets this from the "data" parcelable. If it is absent, each row value is null,
     * apart from the empty-string fallbacks.
     */
    var detail: InfoCollectionFloorListModel?=null

    override fun isRegistEventBus() = true

    override fun attachLayoutRes() = R.layout.activity_detail_infocollection_floor

    override fun initData() {
        super.initData()
        mDetailData.apply {
            add(CommonDetailModel<Nothing>("入驻楼层：", detail?.RZLC))
            add(CommonDetailModel<Nothing>("入驻房间：", detail?.RZFJ))
            add(CommonDetailModel<Nothing>("建筑面积：", detail?.JZMJ ?: ""))
            // Only an SFKZ of "0" shows 否. Any other value, null included, shows 是 and skips the
            // company rows.
            add(CommonDetailModel<Nothing>("是否空置：", if (detail?.SFKZ == "0") "否" else "是"))
            if (detail?.SFKZ=="0") {
                add(CommonDetailModel<Nothing>("企业名称：", detail?.QYMC))
                add(CommonDetailModel<Nothing>("联系人：", detail?.LXR))
                add(CommonDetailModel<Nothing>("联系方式：", detail?.LXFS))
                // A zero timestamp gives an empty string and a null one stays null. Any other
                // value is formatted as yyyy-MM-dd.
                add(CommonDetailModel<Nothing>("入驻开始时间：", detail?.RZKSRQ?.let { if (detail?.RZKSRQ == 0L) "" else BrowserMenus.formatTime(it, SimpleDateFormat("yyyy-MM-dd")) }))
                add(CommonDetailModel<Nothing>("入驻结束时间：", detail?.RZJZRQ?.let { if (detail?.RZJZRQ == 0L) "" else BrowserMenus.formatTime(it, SimpleDateFormat("yyyy-MM-dd")) }))
            }
            add(CommonDetailModel<Nothing>("备　　注：", detail?.BZ))
        }
        mDetailAdapter?.setNewData(mDetailData)
        showContent()
    }

    override fun initViews() {
        super.initViews()
        val view = layoutInflater.inflate(R.layout.toolbar_right_text, null)
        // The right toolbar view reopens this record in the form activity, passing it under "data"
        // with action 2.
        setupToolBar().setTitle("入驻企业详情").setRightView(view).setOnRightClickListener(View.OnClickListener { _ ->
            val intent = Intent(context, InfoCollectionFloorFormActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("data", detail)
            bundle.putInt("action", 2)
            intent.putExtras(bundle)
            startActivity(intent)
        })
    }
    override fun initExtraData(intent: Intent, bundle: Bundle) {
        super.initExtraData(intent, bundle)
        detail = bundle.getParcelable("data")
    }
}
