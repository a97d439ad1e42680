package com.mivadex.yqfun.gamebox;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the helpers that take none, such as UiUtil.toast.
 */
public class GameBoxApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
