/*
 * Holds one clause with its nested clause type, contract type and tag, and lets it be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order, and CREATOR is how the platform rebuilds instances.
 * The flat constructor builds the nested objects from separate id and name values, treating a
 * contract type or tag id of zero as absent.
 */
package org.zennonix.pocketclause.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class Clause extends BaseDataModel implements Parcelable {
    int clause_id;
    String clause_content;
    int showedNum;
    String created_date;
    ClauseType clauseType;
    ContractType contractType;
    ClauseTag clause_tag;
    int search_id;

    public int getClause_id() {
        return clause_id;
    }

    public String getClause_content() {
        return clause_content;
    }

    public int getShowedNum() {
        return showedNum;
    }

    public String getCreated_date() {
        return created_date;
    }

    public ClauseType getClauseType() {
        return clauseType;
    }

    public void setClause_id(int clause_id) {
        this.clause_id = clause_id;
    }

    public ContractType getContractType() {
        return contractType;
    }

    public int getSearchId() {
        return search_id;
    }

    public void setSearch_id(int search_id) {
        this.search_id = search_id;
    }

    public ClauseTag getClause_tag() {
        return clause_tag;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is clause_id, content, showedNum, search_id, date, then the three nested
        // objects. search_id comes fourth even though it is declared last, and the Parcel
        // constructor relies on exactly this order.
        parcel.writeInt(clause_id);
        parcel.writeString(clause_content);
        parcel.writeInt(showedNum);
        parcel.writeInt(search_id);
        parcel.writeString(created_date);
        parcel.writeParcelable(clauseType, i);
        parcel.writeParcelable(contractType, i);
        parcel.writeParcelable(clause_tag, i);
    }

    /**
     * Only the id is set; every other field keeps its Java default of 0 or null.
     */
    public Clause(int clause_id) {
        this.clause_id = clause_id;
    }

    /**
     * Takes flat values that mirror the columns named in ClauseTable. clauseType is always
     * created, even for a type id of 0, and search_id stays 0.
     */
    public Clause(int clause_id, String clause_content, int showedNum, String created_date, int clause_type_id, String clause_type_name, int contract_type_id, String contract_type_name, int clause_tag_id, String clause_tag_name) {
        this.clause_id = clause_id;
        this.clause_content = clause_content;
        this.showedNum = showedNum;
        this.created_date = created_date;
        this.clauseType = new ClauseType(clause_type_id, clause_type_name);
        // An id of 0 means no contract type, so the name is ignored and contractType is null; the
        // tag below follows the same rule.
        if (contract_type_id != 0) {
            this.contractType = new ContractType(contract_type_id, contract_type_name);
        } else {
            this.contractType = null;
        }
        if (clause_tag_id != 0) {
            this.clause_tag = new ClauseTag(clause_tag_id, clause_tag_name);
        } else {
            this.clause_tag = null;
        }
    }

    /**
     * Reads in the order writeToParcel wrote. Each nested object is read with its own class loader
     * so its CREATOR can be found, and a null that was written comes back as null.
     */
    protected Clause(Parcel in) {
        clause_id = in.readInt();
        clause_content = in.readString();
        showedNum = in.readInt();
        search_id = in.readInt();
        created_date = in.readString();
        clauseType = in.readParcelable(ClauseType.class.getClassLoader());
        contractType = in.readParcelable(ContractType.class.getClassLoader());
        clause_tag = in.readParcelable(ClauseTag.class.getClassLoader());
    }

    public static final Parcelable.Creator<Clause> CREATOR = new Parcelable.Creator<Clause>() {
        @Override
        public Clause createFromParcel(Parcel in) {
            return new Clause(in);
        }

        @Override
        public Clause[] newArray(int size) {
            return new Clause[size];
        }
    };
    //endregion
}
