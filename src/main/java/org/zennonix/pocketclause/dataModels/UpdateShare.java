/*
 * Holds a seCode field that is preset from Constants.SE_CODE.
 */
package org.zennonix.pocketclause.dataModels;

import org.zennonix.pocketclause.utils.Constants;

public class UpdateShare {
    public String seCode;

    public UpdateShare() {
        this.seCode = Constants.SE_CODE;
    }
}
