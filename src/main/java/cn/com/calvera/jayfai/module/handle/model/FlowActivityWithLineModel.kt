/*
 * Describes one following step of a flow, its line, and the send objects picked for it, and
 * carries them between screens as a Parcelable. As in BaseFlowModel, the whole object is written
 * by GsonUtil as one JSON string and rebuilt from it. SELECTED_SENDOBJECT is part of that string,
 * so the picks travel with the step.
 */
package cn.com.calvera.jayfai.module.handle.model

import android.os.Parcel
import android.os.Parcelable
import cn.com.calvera.android.kindframe.core.gson.GsonUtil

/**
 * 后续环节及其连线，SELECTED_SENDOBJECT 为界面上已选的发送对象。
 * 经 Parcel 传递时整体以 JSON 写入。
 */
class FlowActivityWithLineModel : Parcelable {

    var ACTIVITY: ActivityModel? = null
    var NEXT_ACTIVITY_LINE: ActivityLineModel? = null
    /**
     * Starts as an empty mutable list, so picks can be added to a newly built model without a null
     * check.
     */
    var SELECTED_SENDOBJECT: MutableList<SendObjectModel> = ArrayList()

    class ActivityModel {
        var id: String? = null
        var name: String? = null
        var userEmpty: String? = null
        var userLevel: String? = null
        var userScope: String? = null
        var userPower: String? = null
        var userType: String? = null
    }

    class ActivityLineModel {
        var defaultUser: String? = null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtil.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlowActivityWithLineModel> {
            override fun createFromParcel(source: Parcel): FlowActivityWithLineModel =
                GsonUtil.fromJson(source.readString(), FlowActivityWithLineModel::class.java)

            override fun newArray(size: Int): Array<FlowActivityWithLineModel?> = arrayOfNulls(size)
        }
    }
}
