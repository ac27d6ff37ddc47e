/*
 * Body of the login endpoint: a user id, a result code and an is_new value.
 */
package org.zennonix.pocketclause.dataModels;

public class LoginResponse extends BaseDataModel {
    public int user_id;
    public int result;
    public int is_new;
}
