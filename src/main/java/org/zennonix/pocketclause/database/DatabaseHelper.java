package org.zennonix.pocketclause.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.zennonix.pocketclause.dataModels.BaseListDataModel;
import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.dataModels.ExcludeModel;
import org.zennonix.pocketclause.dataModels.KeywordModel;
import org.zennonix.pocketclause.dataModels.PurchaseItemModel;
import org.zennonix.pocketclause.utils.DeviceManager;

import timber.log.Timber;

/**
 * SQLite helper for one database file that holds five tables: keyword and exclude search history,
 * viewed-clause history, favourites and purchase records. Every method opens the database through
 * getReadableDatabase or getWritableDatabase, so the first call may create or migrate the file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String SQL_CREATE_KEYWORD_TABLE =
            "CREATE TABLE " + KeywordHistoryTable.KEYWORD_TABLE + " (" +
                    KeywordHistoryTable.COLUMN_NAME_COL_ID + " INTEGER PRIMARY KEY, " +
                    KeywordHistoryTable.COLUMN_NAME_KEYWORD + " VARCHAR(255), " +
                    KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_ID + " INTEGER, " +
                    KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_NAME + " VARCHAR(255), " +
                    KeywordHistoryTable.COLUMN_NAME_EXCLUDE + " VARCHAR(255), " +
                    KeywordHistoryTable.COLUMN_NAME_RECORD_TIME + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                    " )";
    private static final String SQL_CREATE_EXCLUSION_TABLE =
            "CREATE TABLE " + KeywordHistoryTable.EXCLUDE_TABLE + " (" +
                    KeywordHistoryTable.COLUMN_NAME_COL_ID + " INTEGER PRIMARY KEY, " +
                    KeywordHistoryTable.COLUMN_NAME_EXCLUDE + " VARCHAR(255), " +
                    KeywordHistoryTable.COLUMN_NAME_RECORD_TIME + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                    " )";
    private static final String SQL_DELETE_EXCULDE_TABLE =
            "DROP TABLE IF EXISTS " + KeywordHistoryTable.EXCLUDE_TABLE;
    private static final String SQL_DELETE_KEYWORD_TABLE =
            "DROP TABLE IF EXISTS " + KeywordHistoryTable.KEYWORD_TABLE;
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 8;
    public static final String DATABASE_NAME = "FeedReader.db";

    /**
     * The history table has no clause_tag columns, unlike favourite. That is why addRecord skips
     * the tag values for "history" and why getList cannot be used on this table.
     */
    private static final String SQL_CREATE_RECORD_TABLE =
            "CREATE TABLE history (" +
                    "col_id INTEGER PRIMARY KEY," +
                    "clause_id INTEGER," +
                    "clause_content TEXT," +
                    "showed_num INTEGER," +
                    "created_date VARCHAR(255)," +
                    "clause_type_id INTEGER," +
                    "clause_type_name VARCHAR(255)," +
                    "contract_type_id INTEGER," +
                    "contract_type_name VARCHAR(255)," +
                    "record_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                    " )";
    private static final String SQL_DELETE_RECORD_TABLE =
            "DROP TABLE IF EXISTS history";
    private static final String SQL_CREATE_PURCHASE_ITEM =
            "CREATE TABLE " + PurchaseItemTable.PURCHASE_ITEM_TALBE + " (" +
                    PurchaseItemTable.COLUMN_NAME_COL_ID + " INTEGER PRIMARY KEY, " +
                    PurchaseItemTable.COLUMN_NAME_ORDER_ID + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_PACKAGE_NAME + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_PRODUCT_ID + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_PURCHASE_TIME + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_PURCHASE_STATE + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_DEVELOPER_PAYLOAD + " VARCHAR(255), " +
                    PurchaseItemTable.COLUMN_NAME_PURCHASE_TOKEN + " VARCHAR(255) " +
                    " )";
    private static final String SQL_DELETE_PURCHAUSE_ITEM =
            "DROP TABLE IF EXISTS " + PurchaseItemTable.PURCHASE_ITEM_TALBE;
    private static final String SQL_CREATE_FOVOURITE_TABLE =
            "CREATE TABLE favourite (" +
                    "col_id INTEGER PRIMARY KEY," +
                    "clause_id INTEGER," +
                    "clause_content TEXT," +
                    "showed_num INTEGER," +
                    "created_date VARCHAR(255)," +
                    "clause_type_id INTEGER," +
                    "clause_type_name VARCHAR(255)," +
                    "contract_type_id INTEGER," +
                    "contract_type_name VARCHAR(255)," +
                    "clause_tag_id INTEGER," +
                    "clause_tag_title VARCHAR(255)," +
                    "record_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                    " )";
    private static final String SQL_DELETE_FAVOURITE =
            "DROP TABLE IF EXISTS favourite";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table that onUpgrade drops must be created here too, or it will be missing after a
        // version change.
        db.execSQL(SQL_CREATE_KEYWORD_TABLE);
        db.execSQL(SQL_CREATE_EXCLUSION_TABLE);
        db.execSQL(SQL_CREATE_RECORD_TABLE);
        db.execSQL(SQL_CREATE_PURCHASE_ITEM);
        db.execSQL(SQL_CREATE_FOVOURITE_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop every table and create them again
        db.execSQL(SQL_DELETE_KEYWORD_TABLE);
        db.execSQL(SQL_DELETE_EXCULDE_TABLE);
        db.execSQL(SQL_DELETE_RECORD_TABLE);
        db.execSQL(SQL_DELETE_PURCHAUSE_ITEM);
        db.execSQL(SQL_DELETE_FAVOURITE);
        onCreate(db);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled the same way as an upgrade, by dropping and recreating the
        // tables. Without this override SQLiteOpenHelper would throw when the stored version is
        // higher than DATABASE_VERSION.
        onUpgrade(db, oldVersion, newVersion);
    }
    /**
     * Inserts a clause into "history" or "favourite" and returns the new col_id, or -1 if the
     * insert fails. For history, an earlier row with the same clause_id is deleted first, so each
     * clause appears once and moves to the newest position. Favourites get no such check, so
     * callers must look up getFavouriteByClauseId themselves to avoid duplicates.
     */
    public long addRecord(String table, Clause clause) {
        if(table.equals(ClauseTable.HISTORY_TABLE)) {
            int col_id = getHistoryByClauseId(clause.getClause_id());
            if(col_id > 0) {
                deleteHistory(col_id);
            }
        }
        SQLiteDatabase db = this.getWritableDatabase();
// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(ClauseTable.COLUMN_NAME_CLAUSE_ID, clause.getClause_id());
        values.put(ClauseTable.COLUMN_NAME_CLAUSE_CONTENT, clause.getClause_content());
        values.put(ClauseTable.COLUMN_NAME_SHOWED_NUM, clause.getShowedNum());
        values.put(ClauseTable.COLUMN_NAME_CREATED_DATE, clause.getCreated_date());
        // getClauseType() is read without a null check, so it must be set. Contract type and tag
        // are optional and fall back to 0 and "".
        values.put(ClauseTable.COLUMN_NAME_CLAUSE_TYPE_ID, clause.getClauseType().getCt_id());
        values.put(ClauseTable.COLUMN_NAME_CLAUSE_TYPE_NAME, clause.getClauseType().getCt_name());
        if(clause.getContractType() != null) {
            values.put(ClauseTable.COLUMN_NAME_CONTRACT_TYPE_ID, clause.getContractType().getContract_type_id());
            values.put(ClauseTable.COLUMN_NAME_CONTRACT_TYPE_NAME, clause.getContractType().getContract_type_name());
        } else {
            values.put(ClauseTable.COLUMN_NAME_CONTRACT_TYPE_ID, 0);
            values.put(ClauseTable.COLUMN_NAME_CONTRACT_TYPE_NAME, "");
        }
        // Only the favourite table has clause_tag columns. Putting these keys for history would
        // make the insert fail.
        if(!table.equals(ClauseTable.HISTORY_TABLE)) {
            if(clause.getClause_tag() != null) {
                values.put(ClauseTable.COLUMN_NAME_CLAUSE_TAG_ID, clause.getClause_tag().getClause_tag_id());
                values.put(ClauseTable.COLUMN_NAME_CLAUSE_TAG_TITLE, clause.getClause_tag().getClause_tag_title());
            } else {
                values.put(ClauseTable.COLUMN_NAME_CLAUSE_TAG_ID, 0);
                values.put(ClauseTable.COLUMN_NAME_CLAUSE_TAG_TITLE, "");
            }
        }
        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(table, ClauseTable.COLUMN_NAME_COL_ID, values);
        return newRowId;
    }
    /**
     * Returns the col_id of the first matching row, or -1 when no row has this clause_id. If there
     * are several matches, the row picked is not guaranteed because the query has no sort order.
     */
    private int getRecordByClauseId(String record_table, int clause_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                ClauseTable.COLUMN_NAME_COL_ID
        };
        String selection = ClauseTable.COLUMN_NAME_CLAUSE_ID + " = ?";
        String[] selectionArgs = { String.valueOf(clause_id) };

        Cursor c = db.query(
                record_table,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                selection,                // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                null                 // The sort order
        );
        Timber.d(String.valueOf(c.getCount()));
        int col_id;
        if (c.getCount() > 0) {
            c.moveToFirst();
            col_id = c.getInt(0);
        } else {
            col_id = -1;
        }
        c.close();
        return col_id;
    }
    private void deleteRecord(String table, int col_id) {
// Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
// Define 'where' part of query.
        String selection = "col_id = ?";
// Specify arguments in placeholder order.
        String[] selectionArgs = { String.valueOf(col_id) };
// Issue SQL statement.
        db.delete(table, selection, selectionArgs);
    }
    /**
     * Reads all rows, newest first by col_id. The projection includes the clause_tag columns, so
     * this only works on the favourite table.
     */
    public ArrayList<Clause> getList(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                ClauseTable.COLUMN_NAME_CLAUSE_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_CONTENT,
                ClauseTable.COLUMN_NAME_SHOWED_NUM,
                ClauseTable.COLUMN_NAME_CREATED_DATE,
                ClauseTable.COLUMN_NAME_CLAUSE_TYPE_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_TYPE_NAME,
                ClauseTable.COLUMN_NAME_CONTRACT_TYPE_ID,
                ClauseTable.COLUMN_NAME_CONTRACT_TYPE_NAME,
                ClauseTable.COLUMN_NAME_CLAUSE_TAG_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_TAG_TITLE,
        };
        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                ClauseTable.COLUMN_NAME_COL_ID + " DESC";

        Cursor c = db.query(
                table,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );
        ArrayList<Clause> clauseArrayList = new ArrayList<>();
        c.moveToFirst();
        // moveToFirst is called even when the cursor is empty. The loop then runs zero times, so
        // an empty table gives an empty list.
        for(int i = 0; i < c.getCount(); i ++) {
            Clause clause = new Clause(
                    c.getInt(0),
                    c.getString(1),
                    c.getInt(2),
                    c.getString(3),
                    c.getInt(4),
                    c.getString(5),
                    c.getInt(6),
                    c.getString(7),
                    c.getInt(8),
                    c.getString(9)
            );
            clauseArrayList.add(clause);
            c.moveToNext();
        }
        c.close();
        return clauseArrayList;
    }
    public long addHistory(Clause clause) {
        return addRecord(ClauseTable.HISTORY_TABLE, clause);
    }
    private int getHistoryByClauseId(int clause_id) {
        return getRecordByClauseId(ClauseTable.HISTORY_TABLE, clause_id);
    }
    private void deleteHistory(int col_id) {
        deleteRecord(ClauseTable.HISTORY_TABLE, col_id);
    }
    /**
     * Builds Clause objects from history with the tag fixed to 0 and null, because the history
     * table stores no tag. Column indexes are shifted by one since col_id is at position 0.
     */
    public ArrayList<Clause> getHistories() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                ClauseTable.COLUMN_NAME_COL_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_CONTENT,
                ClauseTable.COLUMN_NAME_SHOWED_NUM,
                ClauseTable.COLUMN_NAME_CREATED_DATE,
                ClauseTable.COLUMN_NAME_CLAUSE_TYPE_ID,
                ClauseTable.COLUMN_NAME_CLAUSE_TYPE_NAME,
                ClauseTable.COLUMN_NAME_CONTRACT_TYPE_ID,
                ClauseTable.COLUMN_NAME_CONTRACT_TYPE_NAME,
                ClauseTable.COLUMN_NAME_RECORD_TIME,
        };
        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                ClauseTable.COLUMN_NAME_COL_ID + " DESC";

        Cursor c = db.query(
                ClauseTable.HISTORY_TABLE,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );
        ArrayList<Clause> clauseArrayList = new ArrayList<>();
        c.moveToFirst();
        for(int i = 0; i < c.getCount(); i ++) {
            Clause clause = new Clause(
                    c.getInt(1),
                    c.getString(2),
                    c.getInt(3),
                    c.getString(4),
                    c.getInt(5),
                    c.getString(6),
                    c.getInt(7),
                    c.getString(8),
                    0,
                    null
            );
            clauseArrayList.add(clause);
            c.moveToNext();
        }
        c.close();
        return clauseArrayList;
    }
    public long addFavourite(Clause clause) {
        return addRecord(ClauseTable.FAVOURITE_TABLE, clause);
    }
    public int getFavouriteByClauseId(int clause_id) {
        return getRecordByClauseId(ClauseTable.FAVOURITE_TABLE, clause_id);
    }
    public void deleteFavourite(int col_id) {
        deleteRecord(ClauseTable.FAVOURITE_TABLE, col_id);
    }

    public ArrayList<Clause> getFavourite() {
        return getList(ClauseTable.FAVOURITE_TABLE);
    }

    public void clearFavorite() {
        clearTable(ClauseTable.FAVOURITE_TABLE);
    }

    /**
     * Adds a keyword, trimming the table first and removing any older duplicate so the keyword
     * moves to the top. The trim only runs when the count is above MAX_SAVE_KEYWORD (50). For
     * example, with 51 rows the row at offset 49 in descending order is the 50th newest. That row
     * and everything older are deleted, leaving 49 before the insert, so the table reaches 50
     * again.
     */
    public long addKeyword (KeywordModel keywordModel) {
        int totalRow = getTotalRowNum(KeywordHistoryTable.KEYWORD_TABLE);
        if(totalRow > KeywordHistoryTable.MAX_SAVE_KEYWORD) {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT * FROM "
                            + KeywordHistoryTable.KEYWORD_TABLE
                            + " ORDER BY "
                            + KeywordHistoryTable.COLUMN_NAME_COL_ID
                            + " DESC LIMIT 1 OFFSET 49",
                    null);
            c.moveToFirst();
            // Index 0 is col_id, the first column in the CREATE statement, because the query uses
            // SELECT *.
            int theLastId = c.getInt(0);
            c.close();
            removeIdSmallerThan(KeywordHistoryTable.KEYWORD_TABLE,
                    KeywordHistoryTable.COLUMN_NAME_COL_ID,
                    theLastId);
        }
        // The match is an exact, case-sensitive string comparison on the keyword only. Two entries
        // with the same text but different contract types count as the same keyword.
        int sameColId = isExistingStringRow(KeywordHistoryTable.KEYWORD_TABLE,
                KeywordHistoryTable.COLUMN_NAME_KEYWORD,
                keywordModel.getClause_key_word());
        if(sameColId > 0) { // delete same record
            deleteRecord(KeywordHistoryTable.KEYWORD_TABLE, sameColId);
        }

        SQLiteDatabase db = this.getWritableDatabase();
// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(KeywordHistoryTable.COLUMN_NAME_KEYWORD, keywordModel.getClause_key_word());
        values.put(KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_ID, keywordModel.getContract_type_id());
        values.put(KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_NAME, keywordModel.getContract_type_name());
        values.put(KeywordHistoryTable.COLUMN_NAME_EXCLUDE, keywordModel.getExclude());
        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(KeywordHistoryTable.KEYWORD_TABLE, KeywordHistoryTable.COLUMN_NAME_COL_ID, values);
        return newRowId;
    }
    public void clearKeywordRecords() {
        clearTable(KeywordHistoryTable.KEYWORD_TABLE);
    }

    /**
     * Returns the col_id of the newest row whose column equals the given text, or 0 if there is
     * none. getInt(0) relies on col_id being the first column of the table. Callers treat any
     * value above 0 as found.
     */
    private int isExistingStringRow(String table, String column, String keyword) {
        int colId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String sortOrder =
                KeywordHistoryTable.COLUMN_NAME_COL_ID + " DESC";

        String selection = column + " = ?";
        String[] selectionArgs = { keyword };

        Cursor c = db.query(
                table,  // The table to query
                null,               // The array of columns to return (pass null to get all)
                selection,                // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );
        if(c.getCount() > 0) {
            c.moveToFirst();
            colId = c.getInt(0);
        }
        c.close();
        return colId;
    }

    public ArrayList<BaseListDataModel> getKeywords() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                KeywordHistoryTable.COLUMN_NAME_COL_ID,
                KeywordHistoryTable.COLUMN_NAME_KEYWORD,
                KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_ID,
                KeywordHistoryTable.COLUMN_NAME_CONTRACT_TYPE_NAME,
                KeywordHistoryTable.COLUMN_NAME_EXCLUDE,
                KeywordHistoryTable.COLUMN_NAME_RECORD_TIME,
        };
        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                KeywordHistoryTable.COLUMN_NAME_COL_ID + " DESC";

        Cursor c = db.query(
                KeywordHistoryTable.KEYWORD_TABLE,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );
        ArrayList<BaseListDataModel> keywordModels = new ArrayList<>();
        c.moveToFirst();
        for(int i = 0; i < c.getCount(); i ++) {
            KeywordModel keywordModel = new KeywordModel(
                    c.getInt(0),
                    c.getString(1),
                    c.getInt(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5)
            );

            keywordModels.add(keywordModel);
            c.moveToNext();
        }
        c.close();
        return keywordModels;
    }

    /**
     * Works the same way as addKeyword, with the same 50-row cap, trim, and duplicate removal,
     * applied to the exclude table.
     */
    public long addExclude(ExcludeModel excludeModel) {
        int totalRow = getTotalRowNum(KeywordHistoryTable.EXCLUDE_TABLE);
        if(totalRow > KeywordHistoryTable.MAX_SAVE_KEYWORD) {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT * FROM "
                            + KeywordHistoryTable.EXCLUDE_TABLE
                            + " ORDER BY "
                            + KeywordHistoryTable.COLUMN_NAME_COL_ID
                            + " DESC LIMIT 1 OFFSET 49",
                    null);
            c.moveToFirst();
            int theLastId = c.getInt(0);
            c.close();
            removeIdSmallerThan(KeywordHistoryTable.EXCLUDE_TABLE,
                    KeywordHistoryTable.COLUMN_NAME_COL_ID,
                    theLastId);
        }
        int sameColId = isExistingStringRow(KeywordHistoryTable.EXCLUDE_TABLE,
                KeywordHistoryTable.COLUMN_NAME_EXCLUDE,
                excludeModel.getTitle());
        if(sameColId > 0) { // delete same record
            deleteRecord(KeywordHistoryTable.EXCLUDE_TABLE, sameColId);
        }

        SQLiteDatabase db = this.getWritableDatabase();
// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(KeywordHistoryTable.COLUMN_NAME_EXCLUDE, excludeModel.getTitle());
        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(KeywordHistoryTable.EXCLUDE_TABLE, KeywordHistoryTable.COLUMN_NAME_COL_ID, values);
        return newRowId;
    }
    public void clearExcludeRecords() {
        clearTable(KeywordHistoryTable.EXCLUDE_TABLE);
    }
    /**
     * Only the exclude text at index 1 is passed to ExcludeModel. The col_id and record_time
     * values are read but not used.
     */
    public ArrayList<BaseListDataModel> getExcludes( ) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                KeywordHistoryTable.COLUMN_NAME_COL_ID,
                KeywordHistoryTable.COLUMN_NAME_EXCLUDE,
                KeywordHistoryTable.COLUMN_NAME_RECORD_TIME,
        };
        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                KeywordHistoryTable.COLUMN_NAME_COL_ID + " DESC";

        Cursor c = db.query(
                KeywordHistoryTable.EXCLUDE_TABLE,  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                sortOrder                 // The sort order
        );
        ArrayList<BaseListDataModel> keywordModels = new ArrayList<>();
        c.moveToFirst();
        for(int i = 0; i < c.getCount(); i ++) {
            ExcludeModel keywordModel = new ExcludeModel(
                    c.getString(1)
            );

            keywordModels.add(keywordModel);
            c.moveToNext();
        }
        c.close();
        return keywordModels;
    }
    public int addPurchaseItem(PurchaseItemModel purchaseItemModel) {
        SQLiteDatabase db = this.getWritableDatabase();
// Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(PurchaseItemTable.COLUMN_NAME_ORDER_ID, purchaseItemModel.getOrderId());
        values.put(PurchaseItemTable.COLUMN_NAME_PACKAGE_NAME, purchaseItemModel.getPackageName());
        values.put(PurchaseItemTable.COLUMN_NAME_PRODUCT_ID, purchaseItemModel.getProductId());
        values.put(PurchaseItemTable.COLUMN_NAME_PURCHASE_TIME, purchaseItemModel.getPurchaseTime());
        values.put(PurchaseItemTable.COLUMN_NAME_PURCHASE_STATE, purchaseItemModel.getPurchaseState());
        values.put(PurchaseItemTable.COLUMN_NAME_DEVELOPER_PAYLOAD, purchaseItemModel.getDeveloperPayload());
        values.put(PurchaseItemTable.COLUMN_NAME_PURCHASE_TOKEN, purchaseItemModel.getPurchaseToken());
        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(PurchaseItemTable.PURCHASE_ITEM_TALBE, PurchaseItemTable.COLUMN_NAME_COL_ID, values);
        // The row id is narrowed to int. A failed insert returns -1.
        return (int)newRowId;
    }
    /**
     * Ads count as removed when any purchase row exists, whatever its purchaseState. They also
     * count as removed whenever DeviceManager.isPocketClause() is false.
     */
    public boolean isRemovedAds() {
        boolean isRemoved;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(
                PurchaseItemTable.PURCHASE_ITEM_TALBE,  // The table to query
                null,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                null                 // The sort order
        );
        int num = c.getCount();
        c.close();
        isRemoved = num > 0 || !DeviceManager.isPocketClause();
        return isRemoved;
    }
    private void clearTable(String table) {
// Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // Issue SQL statement.
        db.delete(table, null, null);
    }

    /**
     * The comparison is <=, so the row with the given id is deleted as well. addKeyword and
     * addExclude depend on this to keep 50 rows after their insert.
     */
    private void removeIdSmallerThan(String table, String column, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Define 'where' part of query.
        String selection = column + " <= ?";
// Specify arguments in placeholder order.
        String[] selectionArgs = { String.valueOf(id) };

        // Issue SQL statement.
        db.delete(table, selection, selectionArgs);

    }

    /**
     * Counts rows by loading a full cursor over the table, not by using COUNT(*).
     */
    private int getTotalRowNum(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(
                table,  // The table to query
                null,               // The array of columns to return (pass null to get all)
                null,                // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                null                 // The sort order
        );
        Timber.d(String.valueOf(c.getCount()));
        int totalNum = c.getCount();
        c.close();
        return totalNum;
    }
}
