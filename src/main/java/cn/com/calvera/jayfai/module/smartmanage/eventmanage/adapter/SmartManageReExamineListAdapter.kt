/*
 * Fills each row of the re-examine list. It writes the event number, the alarm date, the location
 * and the review status, and registers child-click callbacks for the confirm button, the ignore
 * button and the picture. It then loads the event picture from a URL built from the base URL and
 * the item's file path. Tapping the picture opens a full-screen viewer that shows only that one
 * URL.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter

import android.widget.ImageView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.model.SmartManageListModel
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import java.text.SimpleDateFormat

class SmartManageReExamineListAdapter(data: List<SmartManageListModel>?) : BaseQuickAdapter<SmartManageListModel, BaseViewHolder>(R.layout.layout_item_event_reexamine, data){
    override fun convert(helper: BaseViewHolder, item: SmartManageListModel) {
        var url: String
        // A null or empty alarmid or location leaves only the label. The date pattern drops the
        // time of day. Only a handlestatus equal to "4" shows 待复核. Any other value, including
        // null, shows 已复核.
        helper.setText(R.id.tv_no, "事件编号：" + (if (!item.alarmid.isNullOrEmpty()) item.alarmid!! else ""))
            .setText(R.id.tv_time, "报警时间：" + TimeUtils.millis2String(item.alarmtime,SimpleDateFormat("yyyy-MM-dd")))
            .setText(R.id.tv_place, "事件地点：" + (if (!item.location.isNullOrEmpty()) item.location!! else ""))
            .setText(R.id.tv_status, "审核状态：" + (if (item.handlestatus.equals("4")) "待复核" else "已复核"))
            .addOnClickListener(R.id.btn_confirm)
            .addOnClickListener(R.id.btn_ignore)
            .addOnClickListener(R.id.img_pic)
        val ivElectronicEyePic = helper.getView<ImageView>(R.id.img_pic)
        // No separator is added between the parts. For example, base "B" and FILE_PATH "/x" give
        // "B/x/1.jpg"; a null FILE_PATH is concatenated as the text "null".
        url= KindConfig.getBaseUrl()+item.getFILE_PATH()+"/1.jpg"
        KindImageLoader.getInstance().load(url).into(ivElectronicEyePic)

        //点击放大查看图片
        helper.getView<ImageView>(R.id.img_pic).setOnClickListener { v ->
            val srcImageList = ArrayList<Any>()
            // The list holds only this row's URL, so the viewer index is always 0. The lambda
            // captures url after it is assigned, so each row opens its own picture.
            srcImageList.add(url)
            val xPopup = XPopup.Builder(mContext).asImageViewer(v as ImageView, 0, srcImageList, object : OnSrcViewUpdateListener {
                override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                    // The tapped view stays the viewer's source view for every position, because
                    // there is only one image.
                    popupView.updateSrcView(v as ImageView)
                }
            }, QiyeAuthenticationActivity.ImageLoader())
            xPopup.show()
        }
    }
}
