/*
 * Shows a searchable, paged list of policy items fetched with the "query_policy_list" action, and
 * lets the user open or apply for each item. Before each request, loadData turns the JSON "data"
 * argument into a map, stores it in bundleParams and copies it into the request parameters,
 * together with the search text. Tapping a row opens its detail page in TbsBrowserActivity.
 * Tapping the apply button reads "type" from bundleParams to decide whether to return the model to
 * the screen that opened this one or to start PoliciesApplyActivity.
 */
package cn.com.calvera.jayfai.module.policies

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity
import cn.com.calvera.jayfai.module.information.model.InformationModel
import cn.com.calvera.jayfai.module.policies.adapter.InformationMatchListAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus

class PolicyMatchListFragment : CommonListPageFragment<String, InformationMatchListAdapter, InformationModel>() {
    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    /**
     * Written by loadData and read by onChildClick. Until the first load it is empty, so the
     * "type" lookup gives the string "null" and the apply screen opens.
     */
    private var bundleParams: MutableMap<String, Any?> = mutableMapOf()
    override fun initEvents() {
        super.initEvents()
        mCdvSearch?.visibility = View.VISIBLE
    }

    override fun loadData(params: MutableMap<String, Any?>) {
        // Parsed again on every load, so each page request carries the caller's arguments.
        bundleParams = GsonUtil.fromJsonMap(arguments?.getString("data")) as MutableMap<String, Any?>
        params.putAll(bundleParams)
        // Set after putAll, so the search box text replaces any "KEY" passed in the arguments.
        params["KEY"] = mEdtKey?.text.toString()
    }

    override fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val infomationModel = adapter.getItem(position) as InformationModel
        // Detail URL is the base URL plus the detail query with the item's CREATE_ID; for example,
        // id 42 ends in "&CREATE_ID=42".
        val url = KindConfig.getBaseUrl() + "do?action=query_information_detail&CREATE_ID=" +
                infomationModel.getCREATE_ID()
        TbsBrowserActivity.start(
            context,
            url,
            false,
            resources.getColor(R.color.kind_frame_color_main),
            infomationModel.getCREATE_ID()
        )
    }

    override fun onChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.tv_apply) {
            val model = adapter?.getItem(position) as InformationModel
            val type = bundleParams["type"].toString()
            // Opened from the apply screen ("1"): hand the policy back to it instead of stacking a
            // second apply screen.
            if (type == "1") {
                EventBus.getDefault().post(model)
                activity?.finish()
                return
            }
            // Any other type opens the apply screen with the tapped model as the parcelable "data"
            // extra.
            ActivityUtils.startActivity(
                Intent(context, PoliciesApplyActivity::class.java).putExtras(Bundle().apply {
                    this.putParcelable("data", model)
                })
            )
        }
    }

    override fun getRequestAction(): String {
        return "query_policy_list"
    }

    override fun getHintString(): String? {
        return "标题/信息标签"
    }
}
