/*
 * Holds fixed strings: the production and development API base URLs, each ending in a slash, and
 * the store download link.
 */
package org.zennonix.pocketclause.utils;

public class BaseConfig {
    public static final String API_SERVER_PATH = "http://api.app.example/";
    public static final String API_SERVER_PATH_DEV = "http://dev.api.app.example/";

    public static final String APP_DOWNLOAD_LINK = "https://play.google.com/store/apps/details?id=com.example.guaranty_and_indemnity";
}
