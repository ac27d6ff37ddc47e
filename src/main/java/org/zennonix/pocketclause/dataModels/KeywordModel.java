/*
 * Holds a keyword entry: its col_id, the keyword text, a contract type id and name, an exclude
 * string and a record_time string. Values are fixed at construction because there are no setters.
 * It appears in generic lists with col_id as its id and the keyword as its title.
 */
package org.zennonix.pocketclause.dataModels;

public class KeywordModel extends BaseListDataModel {

    private int col_id;
    private String clause_key_word;
    private int contract_type_id;
    private String contract_type_name;
    private String exclude;
    private String record_time;

    /**
     * Every field is set here at once, and nothing changes them afterwards.
     */
    public KeywordModel(int col_id, String clause_key_word, int contract_type_id, String contract_type_name, String exclude, String record_time) {
        this.col_id = col_id;
        this.clause_key_word = clause_key_word;
        this.contract_type_id = contract_type_id;
        this.contract_type_name = contract_type_name;
        this.exclude = exclude;
        this.record_time = record_time;
    }

    public int getCol_id() {
        return col_id;
    }

    public String getClause_key_word() {
        return clause_key_word;
    }

    public int getContract_type_id() {
        return contract_type_id;
    }

    public String getContract_type_name() {
        return contract_type_name;
    }

    public String getExclude() {
        return exclude;
    }

    public String getRecord_time() {
        return record_time;
    }

    //region BaseListDataModel implementation
    @Override
    public int getId() {
        return getCol_id();
    }

    @Override
    public String getTitle() {
        return getClause_key_word();
    }
    //endregion
}
