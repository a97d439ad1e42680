package com.mivadex.yqfun.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mivadex.yqfun.gamebox.GameBoxApp;

public class UiUtil {

    public static void toast(String msg) {
        Toast.makeText(GameBoxApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard when hide is true, otherwise shows it for the focused view.
     */
    public static void optionSoftInput(Context context, boolean hide) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (imm == null || focus == null) return;
        if (hide) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        else imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }
}
