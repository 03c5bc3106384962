/*
 * Shows a policy detail page whose heading comes from the "data" extra. getAction returns an empty
 * string, and the inject and view hooks do nothing.
 */
package cn.com.calvera.jayfai.module.policies

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity

/**
 * 政策详情: opened from the policy lists, with the list title under "data" (or no extras).
 */
class PoliciesDetailActivity : JayfAiBaseActivity<RestfulPresenter>() {
    var mModuleTitle: String? = null

    override fun attachLayoutRes(): Int {
        return R.layout.activity_policies_detail
    }

    override fun initInject() {
    }

    override fun initViews() {
    }

    override fun getAction(): String {
        return ""
    }

    override fun initData() {
        getToolBar().setTitle("政策详情")
        // When mModuleTitle is null, the heading repeats the toolbar text, and a layout without
        // tv_title is skipped by the ?. call.
        findViewById<TextView>(R.id.tv_title)?.text = mModuleTitle ?: "政策详情"
    }

    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        super.initExtraData(intent, bundle)
        mModuleTitle = intent?.getStringExtra("data")
    }
}
