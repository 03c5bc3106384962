/*
 * Base for both reservation tabs: it fixes the list query action and search hint, and opens
 * ResourceOrderDetailActivity when a row is tapped. Subclasses supply only injection and their
 * TABINDEX.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model.ResourceOrderListModel
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class ResourceOrderListFragment<P, A : BaseQuickAdapter<*, *>, B> : CommonListPageFragment<P, A, B>() {

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes the rows are ResourceOrderListModel, which both subclasses use as their item
        // type.
        val item = adapter.getItem(position) as ResourceOrderListModel
        val intent = Intent(mContext, ResourceOrderDetailActivity::class.java)
        intent.putExtra("id", item.CREATE_ID)
        val bundle = Bundle()
        // The detail screen gets the row's CREATE_ID as id, and action 4 through a bundle merged
        // into the intent's extras.
        bundle.putInt("action", 4)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getRequestAction(): String = "query_reserve_resource_list"

    override fun getHintString(): String? = "请输入预约内容搜索"

    // Replaces the default parameters; subclasses add their tab index.
    override fun addSubmitParams(params: MutableMap<String, Any?>) {
    }

}
