package com.mivadex.yqfun.gamebox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.ui.home.MainActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartAdActivityTest {

    private static StartAdActivity start() {
        return Robolectric.buildActivity(StartAdActivity.class).setup().get();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String started(StartAdActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsProtocolAndAgreeOpensHome() {
        StartAdActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_jump).getVisibility());
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.sure).performClick();
        assertFalse(activity.getSharedPreferences("install", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void disagreeClosesProtocolAndStays() {
        StartAdActivity activity = start();
        popup().getContentView().findViewById(R.id.sure_no).performClick();
        assertFalse(popup().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("install", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    @Test
    public void protocolLinksOpenTheirPages() throws Exception {
        StartAdActivity activity = start();
        TextView text = popup().getContentView().findViewById(R.id.text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[][] expected = {{"服务协议", "file:///android_asset/user.html"}, {"隐私政策", "http://sdk.policyhost.example/hzyszc.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("title"));
            assertEquals(expected[i][1], web.getStringExtra("url"));
        }
        try (InputStream page = activity.getAssets().open("user.html")) {
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void laterLaunchCountsDownThenOpensHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("install", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        StartAdActivity activity = start();
        TextView jump = activity.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals(null, popup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(jump.getText().toString().matches("跳过 [23]s"));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void skipOpensHomeAtOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("install", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        StartAdActivity activity = start();
        activity.findViewById(R.id.tv_jump).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), started(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backDuringCountdownOpensNothing() {
        RuntimeEnvironment.getApplication().getSharedPreferences("install", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        ActivityController<StartAdActivity> controller = Robolectric.buildActivity(StartAdActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
