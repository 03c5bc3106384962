/*
 * Shows one tab holding an InvestmentListFragment filtered by area id, with the area name as
 * title. A toolbar button opens a dialog listing the area's persons. initExtraData fills areaName,
 * areaId and personalList from the intent sent by InvestmentAreaFragment. initViews and
 * getTabFragment read these fields, so they rely on initExtraData having filled them.
 */
package cn.com.calvera.jayfai.module.investment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.investment.model.PersonalListModel
import com.afollestad.materialdialogs.MaterialDialog

/**
 * @description 物业招租园区信息
 */

class InvestmentListActivity : CommonListActivity() {

    var areaName: String = ""

    var areaId: String = ""

    var personalList: List<PersonalListModel>? = null

   override fun initViews() {
        super.initViews()
       val customView :View = layoutInflater.inflate(R.layout.investment_new_toolbar_right_img,null)
        setupToolBar().setTitle(areaName).setRightView(customView).setOnRightClickListener {
            // Each person adds two lines, one for name and one for phone. For example, two persons
            // give four lines. A null list gives an empty dialog.
            var text = ""
            if (personalList != null) {
                for (item in personalList!!) {
                    text += "当前区域物业人员姓名：${item.PERSON}\n当前区域物业人员电话：${item.TEL}\n"
                }
            }
            MaterialDialog.Builder(context)
                    .title("物业人员")
                    .content(text)
                    .positiveText("确定")
                    .autoDismiss(true)
                    .show()
        }
    }

    override val getTabFragment: ArrayList<Fragment>
        get() {
            val dataList = ArrayList<Fragment>()

            // The area id is passed to the fragment as the JSON text {"id": areaId}.
            val map = HashMap<String, String>()
            map.put("id", areaId)
            val fragment = CommonListPageFragment.newInstance(InvestmentListFragment::class.java, mBusikey, 0, GsonUtil.gsonString(map))
            // When newInstance returns null, the tab list is empty.
            fragment?.also {
                dataList.add(it)
            }
            return dataList
        }



    override val getMainTitle: String
        get() = areaName

    override val getTabTitle: Array<String>
        get() = arrayOf("楼宇招租")

    override fun initExtraData(intent: Intent, extras: Bundle) {
        super.initExtraData(intent, extras)
        // Both extras must be present, or the non-null assertions throw.
        areaName = intent.getStringExtra("data")!!
        areaId = intent.getStringExtra("id")!!
        val bundle = intent.extras
        // Reads the list that InvestmentAreaFragment put under "number". It is null when that list
        // was null.
        personalList = bundle?.getParcelableArrayList("number")
    }

}
