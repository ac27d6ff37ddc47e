/*
 * Body of the version endpoint, with OS details and an update note.
 */
package org.zennonix.pocketclause.dataModels;

public class Version extends BaseDataModel {
    public int version_id;
    public int os_id;
    public String os_name;
    public String version;
    public String update_note;

}
