/*
 * Carries one chosen send object between screens. Its six string fields are written to a Parcel
 * one by one and read back in the same order.
 */
package cn.com.calvera.jayfai.module.handle.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 发送对象（单位、部门或人员）。data class 按值比较，界面间传递的副本也能从已选列表中移除。
 */
data class SendObjectModel(
    var ORGANID: String? = null,
    var ORGANNAME: String? = null,
    var DEPTID: String? = null,
    var DEPTNAME: String? = null,
    var OPNO: String? = null,
    var OPNAME: String? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: ORGANID, ORGANNAME, DEPTID,
     * DEPTNAME, OPNO, OPNAME.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ORGANID)
        dest.writeString(ORGANNAME)
        dest.writeString(DEPTID)
        dest.writeString(DEPTNAME)
        dest.writeString(OPNO)
        dest.writeString(OPNAME)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendObjectModel> {
            // Each readString call fills the next constructor parameter in declaration order,
            // mirroring writeToParcel, so a null that was written comes back as null.
            override fun createFromParcel(source: Parcel): SendObjectModel = SendObjectModel(
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<SendObjectModel?> = arrayOfNulls(size)
        }
    }
}
