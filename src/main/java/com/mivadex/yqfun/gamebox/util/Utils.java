package com.mivadex.yqfun.gamebox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivadex.yqfun.gamebox.GameBoxApp;

public class Utils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) GameBoxApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
