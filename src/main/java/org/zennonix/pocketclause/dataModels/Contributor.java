/*
 * Plain holder for a login name and a contribution count in public fields.
 */
package org.zennonix.pocketclause.dataModels;

public class Contributor {
    public String login;
    public long contributions;
}
