/*
 * Robolectric test of WebViewActivity. It opens the activity with "url" and "title" extras, checks
 * that the title shows and the URL is loaded, and checks that back first steps through the
 * WebView's history before closing. open() builds a fresh, fully set-up activity for each call.
 */
package com.mivadex.yqfun.gamebox.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivadex.yqfun.gamebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleLoadsUrlAndBackWalksHistoryThenCloses() {
        WebViewActivity activity = open("http://sdk.gamebox.example/game/1.html", "三国志战略版");
        assertEquals("三国志战略版", ((TextView) activity.findViewById(R.id.simpleTitle)).getText().toString());
        WebView webView = activity.getWebView();
        assertEquals("http://sdk.gamebox.example/game/1.html", shadowOf(webView).getLastLoadedUrl());

        // Robolectric's WebView keeps no history of its own: the first page, then a link followed.
        shadowOf(webView).pushEntryToHistory("http://sdk.gamebox.example/game/1.html");
        shadowOf(webView).pushEntryToHistory("http://sdk.gamebox.example/game/2.html");
        // With two history entries, back goes back in the WebView instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Robolectric's goBack pops the pushed entry, so only the first page remains. Back can no
        // longer go back in the WebView and closes the activity instead.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
