package org.zennonix.pocketclause.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contract type of a clause, listable via getId and getTitle. Field names match the server's JSON
 * keys.
 */
public class ContractType extends BaseListDataModel implements Parcelable {
    int contract_type_id;
    String contract_type_name;

    public int getContract_type_id() {
        return contract_type_id;
    }

    public String getContract_type_name() {
        return contract_type_name;
    }

    public ContractType(int contract_type_id, String contract_type_name) {
        this.contract_type_id = contract_type_id;
        this.contract_type_name = contract_type_name;
    }

    /**
     * Reads contract_type_id then contract_type_name, the same order writeToParcel uses.
     */
    protected ContractType(Parcel in) {
        contract_type_id = in.readInt();
        contract_type_name = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<ContractType> CREATOR = new Creator<ContractType>() {
        @Override
        public ContractType createFromParcel(Parcel in) {
            return new ContractType(in);
        }

        @Override
        public ContractType[] newArray(int size) {
            return new ContractType[size];
        }
    };

    //region Parcelable implementation
    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields must be written in the same order the Parcel constructor reads them. A new field
        // goes in the same place in both.
        parcel.writeInt(contract_type_id);
        parcel.writeString(contract_type_name);
    }
    //endregion

    //region BaseListDataModel implementation
    @Override
    public int getId() {
        // getId and getTitle let lists of BaseListDataModel, such as SuggestionAdapter, show
        // contract types.
        return getContract_type_id();
    }

    @Override
    public String getTitle() {
        return getContract_type_name();
    }
    //endregion
}
