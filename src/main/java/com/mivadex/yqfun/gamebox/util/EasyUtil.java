package com.mivadex.yqfun.gamebox.util;

import android.content.Context;

public class EasyUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
