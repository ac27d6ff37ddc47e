/*
 * Abstract supertype giving list items a uniform integer id and display title.
 */
package org.zennonix.pocketclause.dataModels;

public abstract class BaseListDataModel extends BaseDataModel {
    public abstract int getId();
    public abstract String getTitle();
}
