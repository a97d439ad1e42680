package com.mivadex.yqfun.gamebox.bean;

/**
 * One banner image of the home screen and the page it links to.
 */
public class SplashData {
    private String cover_img;
    private String name;
    private String url;

    public String getCover_img() {
        return cover_img;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
