/*
 * Shows a vertical list of menu entries provided by the subclass and hands the tapped entry back
 * to it. initData builds the RecyclerView with a linear layout and a CommonListMenuAdapter over
 * getMenuListData, then installs a click listener that forwards each tapped item to
 * onItemClickListener.
 */
package cn.com.calvera.jayfai.module.common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.module.common.adapter.CommonListMenuAdapter
import cn.com.calvera.jayfai.module.common.model.CommonListMenuModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Desc：菜单列表选择页 <br/>
 */
abstract class CommonListMenuSelectActivity : JayfAiBaseActivity<RestfulPresenter>() {

    @BindView(R.id.rclv_data)
    @JvmField
    var mRclvData: RecyclerView? = null //数据展示列表


    private var mListMenuAdapter: CommonListMenuAdapter? = null // 菜单列表适配器


    override fun attachLayoutRes(): Int{
        return R.layout.activity_common_listmenu_select
    }

    override fun initData() {
        initRecyclerView()

    }

    override fun initInject() {

    }

    override fun initViews() {

    }

    private fun initRecyclerView() {
        //设置布局管理器
        mRclvData?.layoutManager = LinearLayoutManager(context)
        //设置适配器
        mListMenuAdapter = CommonListMenuAdapter(getMenuListData())
        mRclvData?.adapter = mListMenuAdapter
        //点击事件
        mListMenuAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The adapter's items must be CommonListMenuModel, and position is the index of
                // the tapped row.
                var selMenu = adapter.getItem(position)as CommonListMenuModel
                onItemClickListener(selMenu)
            }
        }

    }

    /**
     * The order of this list is the order the rows appear on screen.
     */
    abstract fun getMenuListData(): List<CommonListMenuModel>

    abstract fun onItemClickListener(menuModel:CommonListMenuModel)

    override fun getAction(): String {
        return ""
    }
}
