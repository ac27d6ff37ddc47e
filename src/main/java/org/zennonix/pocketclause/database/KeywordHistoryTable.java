/*
 * Names the keyword and exclude history tables and their columns, which DatabaseHelper uses to
 * create, fill and prune them; both tables share the col_id, exclude and record_time column names.
 */
package org.zennonix.pocketclause.database;

public class KeywordHistoryTable {
    public static final String KEYWORD_TABLE = "keyword";
    public static final String COLUMN_NAME_COL_ID = "col_id";
    public static final String COLUMN_NAME_KEYWORD = "clause_key_word";
    public static final String COLUMN_NAME_CONTRACT_TYPE_ID = "contract_type_id";
    public static final String COLUMN_NAME_CONTRACT_TYPE_NAME = "contract_type_name";
    public static final String COLUMN_NAME_EXCLUDE = "exclude";
    public static final String COLUMN_NAME_RECORD_TIME = "record_time";
    /**
     * When a table already holds more than 50 rows, an add deletes every row older than the 50th
     * newest, leaving 49, then inserts one; for example, 51 rows become 50.
     */
    public static final int MAX_SAVE_KEYWORD = 50;

    public static final String EXCLUDE_TABLE = "exclude";
}
