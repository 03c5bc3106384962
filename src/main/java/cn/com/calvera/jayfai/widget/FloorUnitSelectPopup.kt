/*
 * Bottom popup that lists floor/unit entries, lets the user toggle entries into a selection,
 * filters the list by a typed keyword, and hands the selection to a listener on confirm. Typing is
 * debounced through searchHandler, which rebuilds originalData (the list the adapter shows) either
 * as the entries of dataList that match or as a fresh copy of all of dataList. selectedList
 * outlives each filter pass and is used to re-mark matching items as selected. onCreate has to run
 * before any search, because it creates originalData and the adapter.
 */
package cn.com.calvera.jayfai.widget

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.calvera.android.kindframe.file.ListUtil
import cn.com.calvera.android.kindwidget.statelayout.KindStateLayout
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.login.adapter.FloorUnitListAdapter
import cn.com.calvera.jayfai.module.login.model.FloorUnitModel
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.zhy.http.okhttp.callback.Callback
import okhttp3.Call
import okhttp3.Response
import java.util.ArrayList

/**
 * 楼层单元多选弹窗，支持输入关键字筛选
 */
class FloorUnitSelectPopup(context: Context, private var dataList: List<FloorUnitModel>) : BottomPopupView(context) {

    /**
     * Receives selectedList when confirm is pressed; while this is null, confirm only dismisses
     * the popup.
     */
    private var dataBackListener: OnDataBackListener? = null

    private val START_SEARCH = 1
    /**
     * Debounce delay in milliseconds.
     */
    private val SEARCH_DELAY = 500
    /**
     * Holds the latest text, and the handler reads it only when the delayed message fires.
     */
    var mSearchWord: String = ""
    /** 模糊查询Handler */
    private val searchHandler = object : Handler() {
        // Runs on the main thread after the debounce, so it can touch the adapter directly.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                START_SEARCH -> {
                    //搜索
                    if (mSearchWord.isNotEmpty()) {
                        // Empties the shown list in place and refills it, so the adapter needs
                        // only notifyDataSetChanged rather than a new list.
                        originalData?.clear()
                        for (item in dataList) {
                            // A null rzlc or rzfj never matches; with keyword "3", an entry whose
                            // rzlc is "13" or whose rzfj is "301" is kept.
                            if (item.rzlc?.contains(mSearchWord) == true || item.rzfj?.contains(mSearchWord) == true) {
                                // Marks a match as selected when it equals a chosen entry on both
                                // rzlc and rzfj; this only sets flags to true and never clears
                                // them.
                                for (model in selectedList) {
                                    if (item.rzlc == model.rzlc &&
                                            item.rzfj == model.rzfj) {
                                        item.isSelected = true
                                    }
                                }
                                originalData?.add(item)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    } else {
                        // An empty keyword restores every entry. dataList must be an ArrayList at
                        // runtime, or this cast throws ClassCastException.
                        originalData = ListUtil.copy(dataList as ArrayList<FloorUnitModel>)
                        adapter?.setNewData(originalData)
                    }
                }
            }
        }
    }

    inner class EditChangedListener : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Each keystroke cancels the pending search, so typing "3" and then "30" within 500 ms
            // runs only one search, for "30".
            if (searchHandler.hasMessages(START_SEARCH)) {
                searchHandler.removeMessages(START_SEARCH)
            }
            mSearchWord = editable.toString()
            searchHandler.sendEmptyMessageDelayed(START_SEARCH, SEARCH_DELAY.toLong())
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private var recyclerView: RecyclerView? = null
    //展示当前状态的 layout
    private var stateLayout: KindStateLayout? = null
    private var searchEditText: ClearEditText? = null

    //adapter所要展示的数据
    private var originalData: MutableList<FloorUnitModel>? = null

    //已选中的数据
    private var selectedList: MutableList<FloorUnitModel> = mutableListOf()

    private var adapter: FloorUnitListAdapter? = null

    override fun onCreate() {
        super.onCreate()

        originalData = ListUtil.copy(dataList as ArrayList<FloorUnitModel>)

        searchEditText = findViewById(R.id.edt_content)
        stateLayout = findViewById(R.id.kind_frame_id_state_layout)
        recyclerView = findViewById(R.id.rclv_data)

        searchEditText?.addTextChangedListener(EditChangedListener())

        initRecyclerView()
        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
            // Passes the popup's own selectedList, not a copy.
            dataBackListener?.onDataBack(selectedList)
            dismiss()
        }
    }

    override fun getMaxHeight(): Int {
        val screenHeight = getScreenHeight(context)
        // A 2000 px screen gives a maximum popup height of 1200 px.
        return (screenHeight * 0.6f).toInt()
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = FloorUnitListAdapter(originalData)
        recyclerView?.adapter = adapter
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.onItemClickListener = ItemClickListener()
    }

    override fun onDismiss() {
        Log.e("tag", " onDismiss")
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", " onShow")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_floorunit
    }

    private inner class ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // position indexes the list currently shown, which may be filtered.
            var data: FloorUnitModel = adapter?.getItem(position) as FloorUnitModel
            if (!data.isSelected) {
                selectedList.add(data)
            } else {
                selectedList.remove(data)
            }
            data.isSelected = !data.isSelected
            // Redraws only the tapped row.
            this@FloorUnitSelectPopup.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Response handler for string bodies: a null body yields "", and any error shows its message
     * as a long toast.
     */
    private abstract inner class CommonCallback : Callback<String>() {
        @Throws(Exception::class)
        override fun parseNetworkResponse(response: Response, id: Int): String {
            return response.body()?.string() ?: ""
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtils.showLong(e.message)
        }
    }

    /**
     * 数据回调接口
     * */
    interface OnDataBackListener {
        fun onDataBack(data: List<FloorUnitModel>)
    }

    fun setOnDataBackListener(dataBackListener: OnDataBackListener) {
        this.dataBackListener = dataBackListener
    }

    companion object {

        /**
         * Returns the height in pixels of the display in its current orientation.
         */
        fun getScreenHeight(mContext: Context): Int {
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outPoint = Point()
            if (Build.VERSION.SDK_INT >= 17) {
                // 可能有虚拟按键的情况
                wm.defaultDisplay.getRealSize(outPoint)
            } else {
                // 不可能有虚拟按键
                wm.defaultDisplay.getSize(outPoint)
            }
            return outPoint.y
        }
    }
}
