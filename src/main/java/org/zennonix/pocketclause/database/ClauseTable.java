/*
 * Collects database table and column names as string constants. The clause columns mirror the
 * parameters of the flat Clause constructor. col_id and record_time match fields of KeywordModel,
 * and favourite and history name two tables.
 */
package org.zennonix.pocketclause.database;

public class ClauseTable {
    /**
     * Changing a value here changes the column name used wherever the constant is referenced, so
     * stored data must be migrated to match.
     */
    public final static String COLUMN_NAME_CLAUSE_ID = "clause_id";
    public final static String COLUMN_NAME_CLAUSE_CONTENT = "clause_content";
    public final static String COLUMN_NAME_SHOWED_NUM = "showed_num";
    public final static String COLUMN_NAME_CREATED_DATE = "created_date";
    public final static String COLUMN_NAME_CLAUSE_TYPE_ID = "clause_type_id";
    public final static String COLUMN_NAME_CLAUSE_TYPE_NAME = "clause_type_name";
    public final static String COLUMN_NAME_CONTRACT_TYPE_ID = "contract_type_id";
    public final static String COLUMN_NAME_CONTRACT_TYPE_NAME = "contract_type_name";
    public final static String COLUMN_NAME_CLAUSE_TAG_ID = "clause_tag_id";
    public final static String COLUMN_NAME_CLAUSE_TAG_TITLE = "clause_tag_title";
    public final static String COLUMN_NAME_COL_ID = "col_id";


    //Favourite table
    public final static String FAVOURITE_TABLE = "favourite";

    //History table
    public final static String HISTORY_TABLE = "history";
    /**
     * Grouped under the history table, and the same name as KeywordModel's record_time field.
     */
    public final static String COLUMN_NAME_RECORD_TIME = "record_time";

}
