package org.zennonix.pocketclause.dataModels;

/**
 * Request body whose seCode is set to a fixed value by the constructor.
 */
public class UpdateShare {
    public String seCode;

    public UpdateShare() {
        this.seCode = "abc";
    }
}
