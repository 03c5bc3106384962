/*
 * Drawer popup with popup_drawer_search_root as its frame; when created it inflates the layout
 * resource passed as layoutId and appends it to llayout_container, and adds nothing when layoutId
 * is 0.
 */
package cn.com.calvera.jayfai.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.com.calvera.jayfai.R
import com.lxj.xpopup.core.DrawerPopupView

/**
 * 侧滑搜索弹窗，将传入的布局添加到容器中
 */
class SearchDrawerPopupView(context: Context, private var layoutId: Int) : DrawerPopupView(context) {

    private var layoutContainer: LinearLayout? = null

    private var hostContext: Context? = context

    private fun initView() {
        layoutContainer = findViewById(R.id.llayout_container)
        if (layoutId != 0) {
            // A null parent means the inflated root's own layout_ attributes are dropped and the
            // container's default layout params apply instead.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            layoutContainer?.addView(view)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_drawer_search_root
    }

}
