/*
 * A detail-list provider for TYPE_LAYOUT rows. Each bind inflates the layout resource carried by
 * the item and makes it the only child of the row's root LinearLayout.
 */
package cn.com.calvera.jayfai.module.common.adapter.provider.detail

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import common.detail.provider.CommonDetailProvider
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel
import com.chad.library.adapter.base.BaseViewHolder

class CustomLayoutProvider : CommonDetailProvider() {

    override fun kindConvert(helper: BaseViewHolder?, item: CommonDetailModel<*>?, position: Int) {

        val root = helper?.getView<LinearLayout>(R.id.llayout_layout_root)
        // The inflater is looked up from the context on every bind; if the lookup gives null,
        // nothing is inflated.
        val service = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val inflater = service as LayoutInflater?
        val view = inflater?.inflate(item?.layout!!, null)
        // Old children are cleared first, because a recycled row can still hold the view inflated
        // for an earlier item.
        root?.removeAllViews()
        root?.addView(view)
    }

    override fun kindLayout(): Int = R.layout.layout_item_detail_layout

    override fun kindViewType(): Int = CommonDetailModel.TYPE_LAYOUT

}
