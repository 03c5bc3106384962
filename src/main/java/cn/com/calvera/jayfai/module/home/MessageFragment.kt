/*
 * Builds the message tab as two four-column grids of MenuBean entries, both drawn by
 * HomeMenuAdapter. One grid holds the notice categories and the other holds push records. Both
 * grids use the same click handling. It asks MenuRouter for the activity class of the entry's
 * busikey and starts that activity with the busikey in the extras. If MenuRouter has no class, it
 * shows a toast instead.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.home.adapter.HomeMenuAdapter
import cn.com.calvera.jayfai.module.home.model.MenuBean
import cn.com.calvera.jayfai.module.menu.route.MenuRouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 消息：通知公告类入口与消息提醒入口
 */
class MessageFragment : JayfAiBaseFragment<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.rclv_function)
    @JvmField
    var mRecyclerView: RecyclerView? = null

    @BindView(R.id.rclv_problem)
    @JvmField
    var mRclvProblem: RecyclerView? = null

    override fun attachLayoutRes(): Int = R.layout.fragment_message

    override fun getAction(): String = ""

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        createBackToolBar()
            .setTitle("消息")
            .setShowBack(false)

        // Each MenuBean pairs a label, an icon and a busikey. OnMenuClickListener routes on the
        // busikey, and HomeMenuAdapter greys out any entry whose busikey is empty.
        val functions = mutableListOf(
            MenuBean("系统通知", R.drawable.ic_gzdt, Contants.Busikey.SYSTEM_NOTICE),
            MenuBean("新闻公告", R.drawable.ic_gzdt, Contants.Busikey.NEWS_ANNOUNCE),
            MenuBean("工作动态", R.drawable.ic_gzdt, Contants.Busikey.WORK_DYNAMIC),
            MenuBean("政策法规", R.drawable.ic_zcjd, Contants.Busikey.POLICIES_REGULATIONS)
        )
        mRecyclerView?.layoutManager = GridLayoutManager(mContext, 4)
        mRecyclerView?.isNestedScrollingEnabled = false
        val functionAdapter = HomeMenuAdapter(functions)
        // Each grid gets its own listener instance. The listener reads the item from whichever
        // adapter fired, so one class serves both grids.
        functionAdapter.onItemClickListener = OnMenuClickListener()
        mRecyclerView?.adapter = functionAdapter

        // This grid has a single entry but still uses four columns, so the entry sits alone in the
        // first cell of one row.
        val reminds = mutableListOf(
            MenuBean("推送记录", R.drawable.ic_xxcj, Contants.Busikey.MESSAGE_REMIND)
        )
        mRclvProblem?.layoutManager = GridLayoutManager(mContext, 4)
        mRclvProblem?.isNestedScrollingEnabled = false
        val remindAdapter = HomeMenuAdapter(reminds)
        remindAdapter.onItemClickListener = OnMenuClickListener()
        mRclvProblem?.adapter = remindAdapter
    }

    override fun initData() {
    }

    /**
     * 按busikey打开对应界面，没有对应界面时提示
     */
    inner class OnMenuClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // If the item at the clicked position is null, the click ends with no action.
            val menu = adapter.getItem(position) as MenuBean? ?: return
            val clz = MenuRouter.getActivityClass(menu.busikey)
            // When MenuRouter has no activity for the busikey, the user sees a toast and nothing
            // is started.
            if (clz == null) {
                ToastUtils.showLong("陆续开放中")
                return
            }
            val intent = Intent(mContext, clz)
            // The started activity gets the entry's busikey in its extras under the key busikey.
            val bundle = Bundle()
            bundle.putString("busikey", menu.busikey)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }
}
