package cn.com.calvera.jayfai.module.personal

import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.base.JayfAiBaseActivity

/**
 * Every override is empty, with no layout, injection, data or action supplied.
 */
class ShareActivity: JayfAiBaseActivity<RestfulPresenter>() {

    override fun attachLayoutRes(): Int {
        return 0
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
