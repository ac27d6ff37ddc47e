/*
 * Result code and message returned by the updateAction endpoint.
 */
package org.zennonix.pocketclause.dataModels;

public class NormalResult extends BaseDataModel {
    public int result;
    public String message;
}
