/*
 * Shows each send-object candidate as a checkbox row with its name and a short badge name. A row
 * is checked when selectedUserList holds an entry with the same OPNO and DEPTID.
 */
package cn.com.calvera.jayfai.module.handle.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.handle.model.SendObjectModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 选择送办对象
 */
class HandleSelectSendObjectAdapter(data: MutableList<SendObjectModel>,
                                    private val selectedUserList : MutableList<SendObjectModel>?) : BaseQuickAdapter<SendObjectModel, BaseViewHolder>(R.layout.layout_item_forselect, data) {

    override fun convert(helper: BaseViewHolder, item: SendObjectModel) {
        helper?.setText(R.id.tv_select_name, item?.OPNAME)

        if(null != selectedUserList && !selectedUserList.isEmpty()){
            // Each mismatch clears the box until a match checks it and ends the loop; for
            // selections [A, B] and item B, the box is cleared at A, then checked at B.
            for (i in 0 until selectedUserList.size){
                if(item?.OPNO == selectedUserList.get(i)?.OPNO && item?.DEPTID == selectedUserList.get(i)?.DEPTID){
                    helper?.setChecked(R.id.cb_select, true)
                    break
                }else{
                    helper?.setChecked(R.id.cb_select, false)
                }
            }
        }

        if(!BrowserMenus.isEmptyString(item?.OPNAME)){
            // Names of up to two characters are shown whole; longer ones keep only their last two,
            // so "ABCD" becomes "CD".
            val name = if (item?.OPNAME?.length!! <= 2) item?.OPNAME
            else item?.OPNAME?.substring(item?.OPNAME?.length!! - 2)
            helper?.setText(R.id.tv_selected_big_name, name)
        }
    }

}
