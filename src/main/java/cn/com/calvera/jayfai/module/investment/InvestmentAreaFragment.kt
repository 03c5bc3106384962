/*
 * Lists areas fetched with the lyzlqy_query action. Tapping an area stores it in selectedArea,
 * shows a loading dialog and requests that area's contact persons under areaRequestCode. When that
 * response arrives, restfulSuccess parses the persons and starts InvestmentListActivity with the
 * area id, the area name and the persons. selectedArea is the state shared between the click and
 * the response.
 */
package cn.com.calvera.jayfai.module.investment

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.infocollection.adapter.AreaListAdapter
import cn.com.calvera.jayfai.module.infocollection.model.AreaListModel
import cn.com.calvera.jayfai.module.investment.model.PersonalListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser

class InvestmentAreaFragment : CommonListPageFragment<String, AreaListAdapter, AreaListModel>() {

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun restfulSuccess(result: String?, requestCode: Int) {
        super.restfulSuccess(result, requestCode)
        // Every response goes to the base class first. Only the contacts response continues past
        // this line.
        if (requestCode != areaRequestCode) return

        // Closes the dialog opened in OnPageItemClickListener.
        hideLoadingDialog()
        var personalList: List<PersonalListModel>? = null
        val jsonElement = JsonParser().parse(result)
        val jsonObject = jsonElement.asJsonObject
        // When PERSONLIST is absent, personalList stays null and the "number" extra carries null.
        if(jsonObject.has("PERSONLIST")){
            // The result must be a JSON object. The array is turned back into a string and
            // deserialized into PersonalListModel items.
            personalList = GsonUtil.fromJsonList(jsonObject.get("PERSONLIST").asJsonArray.toString(), PersonalListModel::class.java)
        }
        val intent = Intent(context, InvestmentListActivity::class.java)
        intent.putExtra("busikey", busikey)
        // InvestmentListActivity reads "id" as the area id and "data" as its title, and throws if
        // either extra is missing. A null CNO or CVALUE would therefore make that activity fail.
        intent.putExtra("id", selectedArea?.CNO)
        intent.putExtra("data", selectedArea?.CVALUE)
        val bundle = Bundle()
        // At runtime the cast checks only that the list is an ArrayList. The receiving activity
        // reads the elements back as PersonalListModel.
        bundle.putParcelableArrayList("number", personalList as java.util.ArrayList<out android.os.Parcelable>?)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getHintString(): String? = ""

    override fun addSubmitParams(params: MutableMap<String, Any?>) {

    }

    override fun getAction(): String = "lyzlqy_query"

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item is ignored, so no request is made.
        val area = adapter.getItem(position) as AreaListModel?
        if (area != null) {
            selectedArea = area
            showLoadingDialog()
            loadAreaContacts(selectedArea?.CNO)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun loadAreaContacts(id: String?) {
        val map = HashMap<String, Any?>()
        map.put("AREAID", id)

        presenter?.submit(paramsBuilder().action("GetPersonTelByAreaID").params(map).build(), areaRequestCode)
    }

    /**
     * Holds the last tapped area until its contacts response arrives. A second tap before then
     * overwrites it, and the response is paired with the newer area.
     */
    private var selectedArea: AreaListModel? = null

    companion object {
        const val areaRequestCode = 110
    }
}
