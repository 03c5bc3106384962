package cn.com.calvera.jayfai.module.personal

import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity

/**
 * Every override is empty: an empty layout, with no injection, data or action supplied.
 */
class ShareActivity: JayfAiBaseActivity<RestfulPresenter>() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_share
    }

    override fun initData() {
    }

    override fun initInject() {
    }

    override fun initViews() {
    }

    override fun getAction(): String {
        return ""
    }
}
