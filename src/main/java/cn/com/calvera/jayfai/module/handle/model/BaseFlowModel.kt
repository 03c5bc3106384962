/*
 * Holds the flow state that comes back with a flow's details, and carries it between screens as a
 * Parcelable. Both writing and reading go through GsonUtil as one JSON string. Because of this,
 * the nested activity, parameter and operator models need no Parcelable code of their own.
 */
package cn.com.calvera.jayfai.module.handle.model

import android.os.Parcel
import android.os.Parcelable
import cn.com.calvera.android.kindframe.core.gson.GsonUtil

/**
 * 流程详情返回的流程信息（当前环节、可用办理方式、实例标识）。
 * 经 Parcel 传递时整体以 JSON 写入。
 */
class BaseFlowModel : Parcelable {

    var WF_ACTIVITY: FlowActivityModel? = null
    var WF_OPERATER_LIST: List<FlowOperaterModel>? = null
    var WF_INSTANCE_UUID: String? = null
    var INSTANCE_NAME: String? = null
    var WF_FLOW_ID: String? = null
    var WF_FLOW_VERSION: String? = null
    var WF_ACTIVITY_UUID: String? = null
    var WORKFLOW_UUID: String? = null

    class FlowActivityModel {
        var id: String? = null
        var name: String? = null
        var parametersMap: ParametersMap? = null
    }

    class ParametersMap {
        /**
         * Reuses FlowOperaterModel.ValueModel, so this flag arrives as an object that wraps a
         * single string value.
         */
        var ismobileedit: FlowOperaterModel.ValueModel? = null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtil.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseFlowModel> {
            // Reads back the one string that writeToParcel wrote and turns it into a new model
            // with GsonUtil.
            override fun createFromParcel(source: Parcel): BaseFlowModel =
                GsonUtil.fromJson(source.readString(), BaseFlowModel::class.java)

            override fun newArray(size: Int): Array<BaseFlowModel?> = arrayOfNulls(size)
        }
    }
}
