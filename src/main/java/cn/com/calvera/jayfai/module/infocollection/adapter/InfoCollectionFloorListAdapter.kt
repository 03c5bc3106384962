/*
 * Fills each row of the floor list: BaseQuickAdapter calls convert per item, which writes the
 * floor, room and area text and then, by the SFKZ flag, shows either the empty marker or the
 * tenant's company, contact and phone fields.
 */
package cn.com.calvera.jayfai.module.infocollection.adapter

import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.infocollection.model.InfoCollectionFloorListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 信息采集楼层列表适配器
 */
class InfoCollectionFloorListAdapter(list:MutableList<InfoCollectionFloorListModel>?) : BaseQuickAdapter<InfoCollectionFloorListModel, BaseViewHolder>(
        R.layout.layout_item_infocollection_floor,list) {

    override fun convert(helper: BaseViewHolder, item: InfoCollectionFloorListModel) {
        // A null floor or room becomes a space. An empty JZMJ leaves only the area label;
        // otherwise "120" gives "建筑面积：120平方米".
        helper.setText(R.id.tv_floor,"所在楼层："+(item.RZLC?:" ")+"层"+(item.RZFJ?:" ")+"室")
                .setText(R.id.tv_area,"建筑面积："+if(BrowserMenus.isEmpty(item.JZMJ))"" else (item.JZMJ?:" ")+"平方米")
        // setGone(id, true) shows a view. SFKZ "1" shows only tv_empty, and any other value, null
        // included, shows the tenant fields instead.
        if(item.SFKZ=="1") {//是否可租
            helper.setGone(R.id.tv_empty,true)
                    .setGone(R.id.tv_lend,false)
                    .setGone(R.id.tv_name,false)
                    .setGone(R.id.tv_contract,false)
                    .setGone(R.id.tv_username,false)
                    .setGone(R.id.tv_contract,false)
        }else{
            helper.setGone(R.id.tv_empty,false)
                    .setGone(R.id.tv_lend,true)
                    .setGone(R.id.tv_name,true)
                    .setGone(R.id.tv_contract,true)
                    .setGone(R.id.tv_username,true)
                    .setGone(R.id.tv_contract,true)
                    .setText(R.id.tv_name,"企业名称："+(item.QYMC?:""))
                    .setText(R.id.tv_username,"联系人："+(item.LXR?:" "))
                    .setText(R.id.tv_contract,"联系方式："+(item.LXFS?:" "))

        }
    }
}
