/*
 * Lists flow activities, showing only rows whose next activity line has defaultUser "99" and
 * hiding the rest with GONE. For a shown row, convert sets the activity name and builds a
 * four-column grid of that row's selected send objects, backed by a new SelectedSendObjectAdapter.
 * A footer cell in the grid passes this adapter and the row's position to the constructor's
 * FootClickListener, and tapping a selected entry removes it.
 */
package cn.com.calvera.jayfai.module.handle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.handle.model.FlowActivityWithLineModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FlowLinkAdapter(data: MutableList<FlowActivityWithLineModel>?,
                      listener: FootClickListener) : BaseQuickAdapter<FlowActivityWithLineModel, BaseViewHolder>(R.layout.layout_item_flow_link, data) {

    private var mFootListener: FootClickListener? = null

    init {
        mFootListener = listener
    }

    /**
     * These end up pointing at the last row shown with defaultUser "99". They belong to this
     * adapter, so they go with its screen.
     */
    var mSendObjectAdapter: SelectedSendObjectAdapter? = null
    var mRclvSendObject: RecyclerView? = null

    override fun convert(helper: BaseViewHolder, item: FlowActivityWithLineModel) {
        if(item?.NEXT_ACTIVITY_LINE?.defaultUser == "99"){
            helper?.itemView?.visibility = View.VISIBLE

            helper.setText(R.id.tv_handle_method_name, item?.ACTIVITY?.name)

            //已选择的送办人
            mRclvSendObject = helper?.getView<RecyclerView>(R.id.rclv_send_object)
            // Four cells per row; since the footer is laid out as a cell, three selections plus
            // the footer fill the first row.
            mRclvSendObject?.layoutManager = GridLayoutManager(mContext, 4)
            mSendObjectAdapter = SelectedSendObjectAdapter(item?.SELECTED_SENDOBJECT)
            mRclvSendObject?.adapter = mSendObjectAdapter
            mSendObjectAdapter?.bindToRecyclerView(mRclvSendObject)
            // The row's adapterPosition is read when the footer is clicked, not when the row is
            // bound.
            mSendObjectAdapter?.addFooterView(getFooterView(mRclvSendObject, View.OnClickListener {
                mFootListener?.footClick(this, helper.adapterPosition)
            }), 0)
            // Lays the footer out as one more grid cell instead of a full-width row.
            mSendObjectAdapter?.setFooterViewAsFlow(true)
            mSendObjectAdapter?.onItemClickListener = SelectedAdapterOnItemClickListener()
        }else{
            helper?.itemView?.visibility = View.GONE
        }
    }

    private fun getFooterView(group: ViewGroup?, listener: View.OnClickListener): View {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        // Passing the grid as parent with attachToRoot false gives the footer its layout params
        // but leaves adding it to the adapter.
        val view: View = inflater.inflate(R.layout.foot_select_sendobject, group, false)
        view.setOnClickListener(listener)
        return view
    }

    interface FootClickListener{
        fun footClick(adapter: FlowLinkAdapter, adapterPosition: Int)
    }

    private inner class SelectedAdapterOnItemClickListener : BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Removes the tapped entry from the nested adapter only; the outer row is not rebound.
            adapter.remove(position)
        }
    }

}
