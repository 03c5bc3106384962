/*
 * Base class for the repair list tabs. Every subclass queries the same action and differs only in
 * the parameters it adds. Tapping a row opens PropertyRepairDetailActivity for that row's
 * CREATE_ID.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model.PropertyRepairListModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 维保列表页面基类
 */
abstract class PropertyRepairListFragment<P, A : BaseQuickAdapter<*, *>?, B> : CommonListPageFragment<P, A, B>() {

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This cast assumes PropertyRepairListModel items whatever B is, so an item of another
        // type throws here.
        val model = adapter.getItem(position) as PropertyRepairListModel
        val intent = Intent(context, PropertyRepairDetailActivity::class.java)
        intent.putExtra("id", model.CREATE_ID)
        val bundle = Bundle()
        // Every row in these lists opens the detail screen with the action value fixed at 4.
        bundle.putInt("action",
            4
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getRequestAction(): String {
        return "query_property_repair_list"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
