/*
 * Parcels a person's name and phone number so the pair can travel between screens. It writes
 * PERSON and then TEL, and reads them back in that order.
 */
package cn.com.calvera.jayfai.module.investment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 片区物业人员: name and phone (PERSONLIST of GetPersonTelByAreaID).
 */
public class PersonalListModel implements Parcelable {

    public String PERSON;
    public String TEL;

    public PersonalListModel() {
    }

    /**
     * The read order must match writeToParcel; swapping these two lines would swap the name and
     * the phone number.
     */
    protected PersonalListModel(Parcel in) {
        PERSON = in.readString();
        TEL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PERSON);
        dest.writeString(TEL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field Android looks up to rebuild the model from a parcel.
     */
    public static final Creator<PersonalListModel> CREATOR = new Creator<PersonalListModel>() {
        @Override
        public PersonalListModel createFromParcel(Parcel in) {
            return new PersonalListModel(in);
        }

        @Override
        public PersonalListModel[] newArray(int size) {
            return new PersonalListModel[size];
        }
    };
}
