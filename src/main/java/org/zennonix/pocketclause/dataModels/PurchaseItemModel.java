/*
 * Holds one purchase record. All seven values are set once in the constructor and can only be read
 * back through getters, so an instance never changes after it is built. Its values pass unchanged
 * to whatever stores them.
 */
package org.zennonix.pocketclause.dataModels;

/**
 * One in-app purchase as the store reports it; stored by DatabaseHelper.addPurchaseItem.
 */
public class PurchaseItemModel extends BaseDataModel {
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;

    /**
     * No argument is checked, so null strings and any purchaseState or purchaseTime value are kept
     * exactly as given.
     */
    public PurchaseItemModel(String orderId, String packageName, String productId, long purchaseTime, int purchaseState, String developerPayload, String purchaseToken) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
