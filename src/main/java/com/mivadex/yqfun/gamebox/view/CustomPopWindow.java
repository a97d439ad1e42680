package com.mivadex.yqfun.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made through PopupWindowBuilder. With background dark, the window behind dims
 * while it shows; without outside dismissal, a touch outside leaves it open.
 */
public class CustomPopWindow {
    private static final float DARK_ALPHA = 0.5f;
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (!builder.outsideTouchable) {
            popupWindow.setTouchInterceptor((v, event) -> {
                int x = (int) event.getX(), y = (int) event.getY();
                return event.getAction() == MotionEvent.ACTION_OUTSIDE || x < 0 || y < 0
                        || x >= builder.view.getWidth() || y >= builder.view.getHeight();
            });
        }
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (backgroundDark) setBackgroundAlpha(DARK_ALPHA);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean backgroundDark;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchable = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
