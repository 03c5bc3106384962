/*
 * Holds one information item and moves it between screens as a Parcelable. It writes three strings
 * and then a long, and reads them back in the same order. The public fields can also be reached
 * through bean-style getters and setters that read and write them directly.
 */
package cn.com.calvera.jayfai.module.information.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One information item (notice, news, policy): a row of "query_information_list_no" or the
 * "BEAN" of "information_detail_no". ISSUE_DATE is epoch millis; CONTENT is HTML.
 * Parcelable because the policy screens pass it in an intent.
 */
public class InformationModel implements Parcelable {

    public String CREATE_ID;
    public String TITLE;
    public String CONTENT;
    public long ISSUE_DATE;

    /**
     * Leaves all strings null and ISSUE_DATE at 0.
     */
    public InformationModel() {
    }

    /**
     * Must read CREATE_ID, TITLE, CONTENT and ISSUE_DATE in the order writeToParcel writes them. A
     * mismatch shifts every later value.
     */
    protected InformationModel(Parcel in) {
        CREATE_ID = in.readString();
        TITLE = in.readString();
        CONTENT = in.readString();
        ISSUE_DATE = in.readLong();
    }

    public String getCREATE_ID() {
        return CREATE_ID;
    }

    public void setCREATE_ID(String CREATE_ID) {
        this.CREATE_ID = CREATE_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public long getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public void setISSUE_DATE(long ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CREATE_ID);
        dest.writeString(TITLE);
        dest.writeString(CONTENT);
        dest.writeLong(ISSUE_DATE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR lets a Parcel, for example from intent extras, rebuild the model through
     * the protected constructor.
     */
    public static final Creator<InformationModel> CREATOR = new Creator<InformationModel>() {
        @Override
        public InformationModel createFromParcel(Parcel in) {
            return new InformationModel(in);
        }

        @Override
        public InformationModel[] newArray(int size) {
            return new InformationModel[size];
        }
    };
}
