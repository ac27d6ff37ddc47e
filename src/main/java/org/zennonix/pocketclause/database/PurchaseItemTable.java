/*
 * Names the PurchaseItems table and its columns for DatabaseHelper, which creates col_id as an
 * integer primary key and every other column as VARCHAR(255); isRemovedAds counts ads as removed
 * once this table holds any row.
 */
package org.zennonix.pocketclause.database;

// to save data about removed ads
public class PurchaseItemTable {
    public static final String PURCHASE_ITEM_TALBE = "PurchaseItems";
    public static final String COLUMN_NAME_COL_ID = "col_id";
    public static final String COLUMN_NAME_ORDER_ID = "orderId";
    public static final String COLUMN_NAME_PACKAGE_NAME = "packageName";
    public static final String COLUMN_NAME_PRODUCT_ID = "productId";
    public static final String COLUMN_NAME_PURCHASE_TIME = "purchaseTime";
    public static final String COLUMN_NAME_PURCHASE_STATE = "purchaseState";
    public static final String COLUMN_NAME_DEVELOPER_PAYLOAD = "developerPayload";
    public static final String COLUMN_NAME_PURCHASE_TOKEN = "purchaseToken";
}
