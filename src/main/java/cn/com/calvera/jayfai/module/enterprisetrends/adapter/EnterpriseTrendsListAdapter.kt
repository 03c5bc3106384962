/*
 * Binds each enterprise trend to a row with its title, creator name, formatted date and expandable
 * content. When FILE_LIST is present, the row also gets a four-column image grid. Each file entry
 * is turned into a download URL under the configured base URL and shown by a new ImagesAdapter.
 * Tapping a thumbnail opens an XPopup image viewer over every URL in that grid, starting at the
 * tapped one. As the viewer pages, its source view follows the matching grid cell.
 */
package cn.com.calvera.jayfai.module.enterprisetrends.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.adapter.ImagesAdapter
import cn.com.calvera.jayfai.module.enterprisetrends.model.EnterpriseTrendsListModel
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity
import cn.com.calvera.jayfai.widget.ExpandableTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import java.text.SimpleDateFormat

class EnterpriseTrendsListAdapter(data: List<EnterpriseTrendsListModel>?) : BaseQuickAdapter<EnterpriseTrendsListModel, BaseViewHolder>(R.layout.layout_item_enterprisetrends, data) {
    override fun convert(helper: BaseViewHolder, item: EnterpriseTrendsListModel) {
        helper.setText(R.id.tv_name, item.TITLE)
            .setText(R.id.tv_alias, item.CREATE_USER_NAME)
            .setText(
                R.id.tv_date,
                item.CREATE_DATE?.let { BrowserMenus.formatDate(it.toLong(), SimpleDateFormat("yyyy-MM-dd")) }
            )
        val textView = helper.getView<ExpandableTextView>(R.id.expand_text_view)
        // BrowserMenus.formatContent prepares CONTENT before it is handed to the expandable view.
        textView.setText(BrowserMenus.formatContent(item.CONTENT))
        val file = item.FILE_LIST
            // When FILE_LIST is null, the image grid is hidden, so a reused row shows no pictures
            // of the item it showed before.
            helper.setGone(R.id.rclv_img, file != null)
            if (file!=null){
                val list= mutableListOf<String>()
                file.forEach {
                    // Every FILE_LIST entry must be non-null, or the !! throws while binding the
                    // row; each one becomes a full URL under KindConfig.getBaseUrl().
                    list.add(KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(it!!))
                }
                // A fresh ImagesAdapter is built on every bind, so a recycled row never keeps the
                // URLs of the item it showed before.
                val imageAdapter=ImagesAdapter(list)
                val recyclerView = helper.getView<RecyclerView>(R.id.rclv_img)
                if (recyclerView != null) {
                    // With four columns, five images are laid out as one row of four and one row
                    // of one.
                    recyclerView.setLayoutManager(GridLayoutManager(mContext, 4))
                }
                if (recyclerView != null) {
                    recyclerView.setAdapter(imageAdapter)
                }
                // Binding gives the image adapter its RecyclerView. getViewByPosition in the click
                // handler needs that RecyclerView to find a cell's ImageView.
                imageAdapter.bindToRecyclerView(recyclerView)
                imageAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View?,
                        position: Int
                    ) {
                        // The adapter data holds the URL strings built above, so each element is
                        // cast back to String for the viewer.
                        val allImages = ArrayList<String>()
                        val list = adapter.data
                        for (url in list) {
                            allImages.add(url as String)
                        }
                        // The viewer opens at the tapped position and uses that cell's ImageView
                        // as its source view.
                        XPopup.Builder(mContext)
                            .asImageViewer(
                                adapter.getViewByPosition(position, R.id.imgv_show) as ImageView,
                                position,
                                allImages,
                                object : OnSrcViewUpdateListener {
                                    // This runs when the viewer moves to another image. It points
                                    // the popup's source view at the ImageView of the cell for
                                    // that image.
                                    override fun onSrcViewUpdate(
                                        popupView: ImageViewerPopupView,
                                        position: Int
                                    ) {
                                        popupView.updateSrcView(adapter.getViewByPosition(position, R.id.imgv_show) as ImageView)
                                    }
                                },
                                QiyeAuthenticationActivity.ImageLoader()
                            )
                            .show()
                    }
                })
            }

    }
}
