/*
 * Activity base for one WebView supplied by getWebView. It passes resume, pause and destroy on to
 * that WebView, and Back steps through the page history first, finishing the activity only when no
 * history is left.
 */
package com.mivadex.yqfun.gamebox.base;

import android.webkit.WebView;

public abstract class BaseWebViewActivity extends BaseDataActivity {

    @Override
    protected void onResume() {
        if (getWebView() != null) {
            getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (getWebView() != null) {
            getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs the base teardown.
        if (getWebView() != null) {
            getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getCustomTitle() {
        // No title and no fragment by default; subclasses may override both.
        return null;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    public abstract WebView getWebView();

    @Override
    public void onBackPressed() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finish();
        }
    }
}
