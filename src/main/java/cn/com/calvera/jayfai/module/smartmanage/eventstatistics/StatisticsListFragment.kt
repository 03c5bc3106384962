/*
 * Abstract base for the event statistics tabs. initData builds a parameter map, lets the subclass
 * fill it through contructSubmitParams, and submits it with the action query_event_data_by_time.
 * restfulSuccess reads the response's BEAN object as an EventListModel. It then shows the handled
 * count, the unhandled count and the completion percentage, and replaces the list rows with
 * event_count.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.adapter.EventListAdapter
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.model.EventListModel
import com.google.gson.JsonParser
import io.reactivex.annotations.Nullable

abstract class StatisticsListFragment : JayfAiBaseFragment<RestfulPresenter>(),ViewContract.RestfulView{
    companion object {
        // 通过反射创建指定类型的统计页，失败时返回null
        @JvmStatic
        fun createFragment(targetClass: Class<*>): StatisticsListFragment? {
            var fragment: StatisticsListFragment? = null
            try {
                val constructor = targetClass.getDeclaredConstructor()
                constructor.setAccessible(true)
                fragment = constructor.newInstance() as StatisticsListFragment
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return fragment
        }
    }
    /**
     * These views stay null until they are bound, so every use goes through ?. and is skipped
     * while unbound.
     */
    @BindView(R.id.rclv_event)
    @JvmField
    @Nullable
    var mRclvEvent: RecyclerView? = null

    override fun getAction(): String {
        return "query_event_data_by_time"
    }

    @BindView(R.id.tv_had_do)
    @JvmField
    @Nullable
    var mTvhaddo: TextView? = null //    已处置

    @BindView(R.id.tv_todo)
    @JvmField
    @Nullable
    var mTvtodo: TextView? = null //    未处置

    @BindView(R.id.tv_do_percent)
    @JvmField
    @Nullable
    var mTvdopercent: TextView? = null//    完成处置比例

    private var mEventListAdapter: EventListAdapter? = null


    /**
     * This is the adapter's starting list, empty until the first response replaces the rows.
     */
    private var mData: MutableList<EventListModel.EventCount>  = mutableListOf()

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_event_statistics

    }

    override fun initViews() {
        createBackToolBar().build()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mRclvEvent?.layoutManager = LinearLayoutManager(mContext) //设置排列方式
        mEventListAdapter = EventListAdapter(mData)
        mRclvEvent?.adapter = mEventListAdapter //设置Adapter
        mRclvEvent?.setNestedScrollingEnabled(false)
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        val params = HashMap<String, Any>()
        contructSubmitParams(params)
        // If presenter is null, no request is sent and the screen keeps its empty state.
        presenter?.submit(paramsBuilder().params(params).build())
    }

    abstract fun contructSubmitParams(params: HashMap<String,Any>)

    @Override
    override fun restfulSuccess(data: String?, position: Int) {
        // If the root or BEAN is not a JSON object, asJsonObject throws. A missing BEAN gives
        // null, which fails at the asJsonObject call.
        val jsonElement = JsonParser().parse(data)
        val jsonObject =jsonElement.asJsonObject
        val bean = jsonObject.get("BEAN")
        val eventListModel = GsonUtil.fromJson<EventListModel>(bean.asJsonObject.toString(),EventListModel::class.java)
        mTvhaddo?.setText(" "+eventListModel.donum)
        mTvtodo?.setText(" "+eventListModel.todonum)
        val total = eventListModel.donum+((eventListModel.todonum))
        if(total!=0) {
            var percent = eventListModel.donum.toFloat()/total.toFloat()*100
                mTvdopercent?.setText(String.format("%.2f", percent) + "%")
        }
        // If the adapter is still null, the ?. skips the update and the rows stay unchanged.
        mEventListAdapter?.setNewData(eventListModel.event_count)

    }

    /**
     * Responses delivered through this callback are ignored.
     */
    override fun success(data: String?, position: Int, map: HashMap<Any, Any>?) {


    }

    override fun operateFail(code: Int, message: String?) {
        super<JayfAiBaseFragment>.operateFail(code, message)    }

}
