/*
 * A fragment that shows only the fragment_empty layout under a back toolbar. It needs no injection
 * or view setup, and it reports an empty action string. Its companion gives a fixed request code
 * and a plain factory.
 */
package cn.com.calvera.jayfai.module.common

import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment

class EmptyFragment : JayfAiBaseFragment<RestfulPresenter>() {


    /**
     * It shows the content at once, because this screen loads nothing first.
     */
    override fun initData() {
        createBackToolBar()
        showContent()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_empty
    }

    override fun initInject() {

    }

    override fun initViews() {

    }

    override fun getAction(): String {
        return ""
    }

    companion object {

        const val REQUEST_CODE = 101

        fun newInstance(): EmptyFragment {
            return EmptyFragment()
        }
    }
}
