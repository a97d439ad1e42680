package com.mivadex.yqfun.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.ui.home.MainActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAdActivityTest {

    @Test
    public void firstLaunchShowsProtocolAndAgreeOpensHome() {
        ActivityController<StartAdActivity> controller = Robolectric.buildActivity(StartAdActivity.class).setup();
        StartAdActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_jump).getVisibility());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.sure).performClick();
        assertFalse(activity.getSharedPreferences("install", 0).getBoolean("isFirst", true));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
