/*
 * A detail-list provider for TYPE_RECYCLERVIEW rows. Each row holds a nested vertical RecyclerView
 * that shows the adapter carried by the item.
 */
package cn.com.calvera.jayfai.module.common.adapter.provider.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.detail.provider.CommonDetailProvider
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder

class RecyclerViewItemProvider : CommonDetailProvider() {
    override fun kindConvert(helper: BaseViewHolder?, item: CommonDetailModel<*>?, position: Int) {
        val rclv = helper?.getView<RecyclerView>(R.id.rclv_detail)
        // A fresh manager is set on each bind, so a recycled row gets a vertical layout for the
        // item now shown.
        rclv?.layoutManager = LinearLayoutManager(helper?.itemView?.context, LinearLayoutManager.VERTICAL, false);
        rclv?.setHasFixedSize(true)
        // Nested scrolling is off, so the inner list scrolls with the outer detail list rather
        // than on its own.
        rclv?.isNestedScrollingEnabled = false
        rclv?.adapter = item?.adapter
        // The item's adapter is also bound to this view, so the adapter is linked to the
        // RecyclerView that shows it.
        item?.adapter?.bindToRecyclerView(rclv)
    }

    override fun kindLayout(): Int = R.layout.layout_item_detail_recyclerview

    override fun kindViewType(): Int = CommonDetailModel.TYPE_RECYCLERVIEW
}
