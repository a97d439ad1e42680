/*
 * Endpoint URLs built by appending PHP script names to one base URL; the comments name home-page
 * uses such as recommended games, click and download reporting, and search.
 */
package com.mivadex.yqfun.gamebox.config;

public class Apis {

    private static final String URL_BASE = "http://sdk.gamebox.example/";

    public static final String URL_SPLASH = URL_BASE + "getsplashimg.php";
    public static final String URL_HOME_RECOM_GAME = URL_BASE + "gamelist.php";//首页推荐游戏
    public static final String URL_HOME_CLICK_GAME = URL_BASE + "setClickGame.php";//上传点击游戏
    public static final String URL_HOME_DOWN_GAME = URL_BASE + "setDownGame.php";//上传已下载过的游戏
    public static final String URL_HOME_MORE_GAME = URL_BASE + "gameMoreList.php";
    public static final String URL_HOME_SEARCH_GAME = URL_BASE + "SearchGameList.php";//搜索游戏

}
