/*
 * Carries one room record between screens as a Parcelable. It writes ten strings and then two
 * longs in a fixed order, and the protected constructor reads them back in the same order.
 */
package cn.com.calvera.jayfai.module.infocollection.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 入驻企业 (one room of a building): SFKZ "1" means vacant; RZKSRQ/RZJZRQ are epoch milliseconds,
 * 0 when unset.
 */
public class InfoCollectionFloorListModel implements Parcelable {

    public String RZLC;
    public String RZFJ;
    public String JZMJ;
    public String SFKZ;
    public String QYMC;
    public String LXR;
    public String LXFS;
    public String BZ;
    public String CREATE_ID;
    public String LYXH;
    public long RZKSRQ;
    public long RZJZRQ;

    /**
     * Leaves every string null and both dates at 0.
     */
    public InfoCollectionFloorListModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field needs the same change in both places, or every later field gets the wrong value.
     */
    protected InfoCollectionFloorListModel(Parcel in) {
        RZLC = in.readString();
        RZFJ = in.readString();
        JZMJ = in.readString();
        SFKZ = in.readString();
        QYMC = in.readString();
        LXR = in.readString();
        LXFS = in.readString();
        BZ = in.readString();
        CREATE_ID = in.readString();
        LYXH = in.readString();
        RZKSRQ = in.readLong();
        RZJZRQ = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RZLC);
        dest.writeString(RZFJ);
        dest.writeString(JZMJ);
        dest.writeString(SFKZ);
        dest.writeString(QYMC);
        dest.writeString(LXR);
        dest.writeString(LXFS);
        dest.writeString(BZ);
        dest.writeString(CREATE_ID);
        dest.writeString(LYXH);
        dest.writeLong(RZKSRQ);
        dest.writeLong(RZJZRQ);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR is the field Android looks up to rebuild instances from a parcel. It
     * delegates to the Parcel constructor.
     */
    public static final Creator<InfoCollectionFloorListModel> CREATOR = new Creator<InfoCollectionFloorListModel>() {
        @Override
        public InfoCollectionFloorListModel createFromParcel(Parcel in) {
            return new InfoCollectionFloorListModel(in);
        }

        @Override
        public InfoCollectionFloorListModel[] newArray(int size) {
            return new InfoCollectionFloorListModel[size];
        }
    };
}
