/*
 * Carries one workflow list row through a Parcel: the confirm flag plus the activity, instance and
 * workflow ids, readable only through getters.
 */
package cn.com.calvera.jayfai.module.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 流程列表的一行：签收标志、环节及流程实例的标识
 */
public class BaseListModel implements Parcelable {
    private int CONFIRM_FLAG;
    private String ACTIVITY_UUID;
    private String ACTIVITY_ID;
    private String UUID;
    private String WORKFLOW_UUID;

    public BaseListModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int first, then the four strings;
     * changing one order without the other mixes up the values.
     */
    protected BaseListModel(Parcel in) {
        CONFIRM_FLAG = in.readInt();
        ACTIVITY_UUID = in.readString();
        ACTIVITY_ID = in.readString();
        UUID = in.readString();
        WORKFLOW_UUID = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR when it rebuilds the object, for example
     * from an Intent extra.
     */
    public static final Creator<BaseListModel> CREATOR = new Creator<BaseListModel>() {
        @Override
        public BaseListModel createFromParcel(Parcel in) {
            return new BaseListModel(in);
        }

        @Override
        public BaseListModel[] newArray(int size) {
            return new BaseListModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CONFIRM_FLAG);
        dest.writeString(ACTIVITY_UUID);
        dest.writeString(ACTIVITY_ID);
        dest.writeString(UUID);
        dest.writeString(WORKFLOW_UUID);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    public int getCONFIRM_FLAG() {
        return CONFIRM_FLAG;
    }

    public String getACTIVITY_UUID() {
        return ACTIVITY_UUID;
    }

    public String getACTIVITY_ID() {
        return ACTIVITY_ID;
    }

    public String getUUID() {
        return UUID;
    }

    public String getWORKFLOW_UUID() {
        return WORKFLOW_UUID;
    }
}
