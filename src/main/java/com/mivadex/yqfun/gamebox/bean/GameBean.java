package com.mivadex.yqfun.gamebox.bean;

/**
 * One game as the server lists it. intro holds up to three labels separated by commas.
 */
public class GameBean {
    private String gamename;
    private String version;
    private String gametype;
    private String intro;
    private String icon;
    private String down_url;

    public String getGamename() {
        return gamename;
    }

    public String getVersion() {
        return version;
    }

    public String getGametype() {
        return gametype;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }

    public String getDown_url() {
        return down_url;
    }

    @Override
    public String toString() {
        return "GameBean{gamename=" + gamename + ", version=" + version + ", gametype=" + gametype + "}";
    }
}
