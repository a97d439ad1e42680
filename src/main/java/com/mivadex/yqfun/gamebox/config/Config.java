/*
 * Shared constants: the request base URL, the response code treated as success, an upload host and
 * a tag.
 */
package com.mivadex.yqfun.gamebox.config;

public class Config {
    public static final String BASE_URL = "https://sdk.gamebox.example/";

    public static final int SUCCESS = 200;

    public static final String UPLOAD = "http://192.168.0.1/";

    public static final String TAG = "aaab";

}
