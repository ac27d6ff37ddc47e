/*
 * Represents a clause tag with an id and title. It is parcelable so it can travel inside a Clause,
 * and it is exposed as a generic list item through getId and getTitle. The Parcel constructor and
 * writeToParcel share one field order, id then title, and CREATOR connects them for the platform.
 */
package org.zennonix.pocketclause.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class ClauseTag extends BaseListDataModel implements Parcelable {
    int clause_tag_id;
    String clause_tag_title;

    /**
     * Reads the id first and the title second, matching writeToParcel; swapping either side would
     * mix up the values.
     */
    protected ClauseTag(Parcel in) {
        clause_tag_id = in.readInt();
        clause_tag_title = in.readString();
    }

    public ClauseTag(int clause_tag_id, String clause_tag_title) {
        this.clause_tag_id = clause_tag_id;
        this.clause_tag_title = clause_tag_title;
    }

    public static final Creator<ClauseTag> CREATOR = new Creator<ClauseTag>() {
        @Override
        public ClauseTag createFromParcel(Parcel in) {
            return new ClauseTag(in);
        }

        @Override
        public ClauseTag[] newArray(int size) {
            return new ClauseTag[size];
        }
    };

    public int getClause_tag_id() {
        return clause_tag_id;
    }

    public String getClause_tag_title() {
        return clause_tag_title;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(clause_tag_id);
        parcel.writeString(clause_tag_title);
    }
    //endregion

    //region BaseListDataModel implementation
    @Override
    public int getId() {
        return getClause_tag_id();
    }

    @Override
    public String getTitle() {
        return getClause_tag_title();
    }
    //endregion
}
