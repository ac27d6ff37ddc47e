/*
 * Represents a clause type as an id and name. It can be written to a Parcel inside a Clause and
 * shown as a generic list item. writeToParcel and the Parcel constructor both use the order id
 * then name, and CREATOR lets the platform rebuild instances.
 */
package org.zennonix.pocketclause.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class ClauseType extends BaseListDataModel implements Parcelable {
    int ct_id;
    String ct_name;

    public int getCt_id() {
        return ct_id;
    }

    public String getCt_name() {
        return ct_name;
    }

    public ClauseType(int ct_id, String ct_name) {
        this.ct_id = ct_id;
        this.ct_name = ct_name;
    }

    /**
     * The read order must match writeToParcel: ct_id, then ct_name.
     */
    protected ClauseType(Parcel in) {
        ct_id = in.readInt();
        ct_name = in.readString();
    }

    public static final Creator<ClauseType> CREATOR = new Creator<ClauseType>() {
        @Override
        public ClauseType createFromParcel(Parcel in) {
            return new ClauseType(in);
        }

        @Override
        public ClauseType[] newArray(int size) {
            return new ClauseType[size];
        }
    };

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ct_id);
        parcel.writeString(ct_name);
    }
    //endregion

    //region BaseListDataModel implementation
    @Override
    public int getId() {
        return getCt_id();
    }

    @Override
    public String getTitle() {
        return getCt_name();
    }
    //endregion
}
