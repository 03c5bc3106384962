/*
 * Opens a full-screen image viewer when an attachment thumbnail in the list is tapped, starting at
 * the tapped position and paging through urls. The tapped thumbnail's ImageView is passed as the
 * source view, and the listener swaps in the matching thumbnail as the viewer pages. Each image is
 * loaded by PropertyRepairDetailActivity.ImageLoader. urls must follow the adapter's item order,
 * since one position indexes both.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import cn.com.calvera.jayfai.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

class ImageItemClickListener(val urls: List<String>,
                             val activity: PropertyRepairDetailActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        XPopup.Builder(activity.context)
                .asImageViewer(adapter.getViewByPosition(position, R.id.imgv_image) as ImageView,
                        position,
                        urls,
                        true, true, -1, -1, -1,
                        true,
                        Color.rgb(32, 36, 46), object : OnSrcViewUpdateListener {
                    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                        if (position >= urls.size) return
                        // 大图切换时同步对应位置的缩略图; a thumbnail scrolled off the list has none
                        popupView.updateSrcView(adapter.getViewByPosition(position, R.id.imgv_image) as ImageView?)
                    }
                },
                        PropertyRepairDetailActivity.ImageLoader()
                )
                .show();

    }
}
