/*
 * Hosts a tabbed pager whose main title, tab titles, page fragments and starting tab are supplied
 * by subclasses. initData reads the title and fragment lists, hides the tab strip when there is a
 * single title, and binds both lists to the pager through VerticalPagerAdapter before selecting
 * the default page. The activity listens on the event bus, and a HandleCompleted message shows a
 * success toast and reloads each tab page that has already loaded data.
 */
package cn.com.calvera.jayfai.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.widget.NoSmoothViewPager
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.module.benefitenterprise.adapter.VerticalPagerAdapter
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc：通用列表页 <br/>
 */
abstract class CommonListActivity : JayfAiBaseActivity<RestfulPresenter>() {

    /**
     * Filled from the "busikey" extra in initExtraData; it stays null when the bundle has no such
     * key.
     */
    @JvmField
    public var mBusikey: String? = null
    private lateinit var mTitles: Array<String>//标题头

    /**
     * Index i must match title i, because the adapter and the refresh loop pair them by position.
     */
    private var mFragments: ArrayList<Fragment> = ArrayList()

    @BindView(R.id.stl_tab)
    @JvmField
    public var mStlTab: SlidingTabLayout? = null//标题
    @BindView(R.id.vpContent)
    @JvmField
    public var mVpContent: NoSmoothViewPager? = null//内容


    override fun attachLayoutRes(): Int{
        return R.layout.activity_common_list
    }

    override fun initData() {

        //设置主标题
        getToolBar().setTitle(getMainTitle)

        //触发事件的fragment
        mFragments = getTabFragment

        mTitles = getTabTitle

        //设置tab
       if (mTitles != null && mTitles!!.size == 1 && mStlTab != null)
       {
           // With exactly one title the strip is hidden and only the single page shows.
           mStlTab!!.visibility = View.GONE
       }

        // When the counts differ the adapter is never set, so the pager stays empty and only the
        // toast appears.
        if (mTitles == null || mTitles!!.size != mFragments.size) {
            ToastUtils.showShort("标题和fragment长度不一致")
            return
        }

        mVpContent?.adapter = VerticalPagerAdapter(this, supportFragmentManager, mFragments!!, mTitles!!, null, null)
        // Keeps every page alive, e.g. 3 tabs give a limit of 4, so switching tabs never rebuilds
        // a page.
        mVpContent?.offscreenPageLimit = mTitles!!.size + 1
        mStlTab?.setViewPager(mVpContent)

        //显示第几个项
        mVpContent?.setCurrentItem(getDefaultLockPosition(), false);
    }

    override protected fun initExtraData(intent: Intent, bundle: Bundle) {
        mBusikey = bundle.getString("busikey")
    }

    override fun initInject() {

    }

    override fun initViews() {
    }

    //主标题
    protected abstract val getMainTitle: String?

    protected abstract val getTabFragment: ArrayList<Fragment>

    //设置哪个标题为首选中
    open fun getDefaultLockPosition(): Int {
        return 0
    }

    //标题头
    protected abstract val getTabTitle: Array<String>

    //注册eventbus
    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun getAction(): String {
        return ""
    }

    /**
     * Delivered on the UI thread, so the toast and the list reloads touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        if (messageEvent.code == MessageEvent.Code.HandleCompleted) {
            //处理完刷新数据
            ToastUtils.showShort("提交成功")
            // 每个fragment刷新一次
            for (i in 0 until mTitles!!.size) {
                // Every fragment must be a CommonListPageFragment, otherwise this cast throws.
                val commonlistPageFragment = mFragments.get(i) as CommonListPageFragment<*,    *,*>
                // Only pages already loaded are reloaded, and tabs not yet opened will load on
                // their first visit.
                if (commonlistPageFragment.isDataLoaded) {
                    commonlistPageFragment!!.reloadList()
                }
            }
        }
    }


}
