package com.mivadex.yqfun.gamebox.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.Waits;
import com.mivadex.yqfun.gamebox.ui.home.MainActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    private static void showsThenGoes(BaseView view, boolean rotates) {
        view.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        if (rotates) assertNotNull(dialog.findViewById(R.id.img).getAnimation());
        view.dismissLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void activityLoadingDialog() {
        showsThenGoes(Robolectric.buildActivity(WebViewActivity.class).setup().get(), true);
    }

    @Test
    public void fragmentLoadingDialog() {
        Waits.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.until(() -> !Waits.loadingShown());
        // The fragment starts the rotation only when it first builds the dialog, for its first request.
        showsThenGoes((BaseView) activity.getSupportFragmentManager().getFragments().get(0), false);
    }
}
