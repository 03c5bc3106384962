/*
 * Binds alarm events to rows of the review list. Each row shows the id, alarm date, place and a
 * pending or reviewed label, loads the event's first image, and opens a full-screen viewer when
 * that image is tapped. The confirm and misreport buttons are registered as child clicks, so the
 * host's child click listener handles them.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter

import android.view.View
import android.widget.ImageView

import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.model.SmartManageListModel

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup

import java.text.SimpleDateFormat

class SmartManageExamineListAdapter(data: List<SmartManageListModel>?) :
    BaseQuickAdapter<SmartManageListModel, BaseViewHolder>(
        R.layout.layout_item_event_examine,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: SmartManageListModel) {
        // The image URL is base URL + FILE_PATH + "/1.jpg"; for example, a FILE_PATH of "x/7"
        // gives base + "x/7/1.jpg".
        val image =
            KindConfig.getBaseUrl() + item.getFILE_PATH() + "/1.jpg"
        // A null id or location prints as empty text; only handlestatus "0" shows pending review,
        // and any other value, null included, shows reviewed.
        helper.setText(R.id.tv_no, "事件编号：" + (item.alarmid ?: ""))
            .setText(
                R.id.tv_time,
                "报警时间：" + TimeUtils.millis2String(item.alarmtime, SimpleDateFormat("yyyy-MM-dd"))
            )
            .setText(
                R.id.tv_place,
                "事件地点：" + (item.location ?: "")
            )
            .setText(
                R.id.tv_status,
                "审核状态：" + if (item.handlestatus == "0") "待审核" else "已审核"
            )
            .addOnClickListener(R.id.btn_confirm)
            .addOnClickListener(R.id.btn_misreport)
        KindImageLoader.getInstance().load(image).into(helper.getView<View>(R.id.img_pic) as ImageView)
        helper.getView<View>(R.id.img_pic)
            .setOnClickListener { v: View ->
                val datas: MutableList<Any> = ArrayList()
                datas.add(image)
                // The viewer gets a one-element list starting at index 0, with the tapped view as
                // both the opening view and the source view.
                XPopup.Builder(mContext).asImageViewer(
                    v as ImageView,
                    0,
                    datas,
                    ExamineImageSrcUpdater(v),
                    QiyeAuthenticationActivity.ImageLoader()
                ).show()
            }
    }
}
