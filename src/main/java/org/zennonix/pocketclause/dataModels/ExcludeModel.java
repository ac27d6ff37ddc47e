/*
 * List item carrying only a title string.
 */
package org.zennonix.pocketclause.dataModels;

public class ExcludeModel extends BaseListDataModel {

    private String title;

    public ExcludeModel(String title) {
        this.title = title;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
