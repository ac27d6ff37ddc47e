/*
 * Empty common supertype shared by the response and list models.
 */
package org.zennonix.pocketclause.dataModels;

public class BaseDataModel {
}
