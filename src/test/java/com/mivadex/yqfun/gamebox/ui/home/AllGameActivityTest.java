/*
 * Robolectric tests of AllGameActivity's paged game list, run against StubGameServer. The first
 * page fills 12 rows, and each scroll to the end asks for the next page. pagesAsked reads the page
 * numbers back out of the request log that the stub server keeps. Each test first runs the @Before
 * reset, then start(); the helpers work on the list field, so they need start() to have run.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.Waits;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubGameServer;

@RunWith(RobolectricTestRunner.class)
public class AllGameActivityTest {
    /**
     * Null until start() builds the activity; the helpers below depend on these fields.
     */
    private AllGameActivity activity;
    private RecyclerView list;

    @Before
    public void server() {
        Waits.server();
        // Clearing the log makes pagesAsked see only the requests of the current test.
        StubGameServer.requests().clear();
    }

    private void start() {
        activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private void scrollToEndAndWaitFor(int count) {
        // 100000 pixels is far past any page, so the list reaches its bottom. The adapter's scroll
        // listener sees that canScrollVertically(1) is false and asks for the next page.
        list.scrollBy(0, 100000);
        // Waiting for the loader to hide, not only for the row count, lets the next scroll start
        // from a settled list.
        Waits.until(() -> list.getAdapter().getItemCount() == count && !Waits.loadingShown());
    }

    private List<String> pagesAsked() {
        // A request string containing "page":"2" maps to "2". A string that lacks that pattern
        // matches nothing and is returned whole.
        return StubGameServer.requests().stream().filter(r -> r.startsWith("/gameMoreList.php"))
                .map(r -> r.replaceAll(".*\"page\":\"(\\d+)\".*", "$1")).collect(Collectors.toList());
    }

    @Test
    public void pagesLoadUntilAShortPage() {
        start();
        assertEquals("游戏中心", ((TextView) activity.findViewById(R.id.simpleTitle)).getText().toString());
        Waits.until(() -> list.getAdapter().getItemCount() == 12);
        scrollToEndAndWaitFor(24);
        scrollToEndAndWaitFor(30);
        // The count went from 24 to 30, so page 3 held only 6 rows. This further scroll to the end
        // must not ask for a page 4; the assert checks that only pages 1 to 3 went out.
        list.scrollBy(0, 100000);
        Waits.until(() -> !Waits.loadingShown());
        assertEquals(List.of("1", "2", "3"), pagesAsked());

        // The last adapter position is 29, the thirtieth game, which is why the URL ends in
        // 30.html.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("传奇世界", web.getStringExtra("title"));
        assertEquals("http://sdk.gamebox.example/game/30.html", web.getStringExtra("url"));

        activity.findViewById(R.id.backWrap).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedFirstPageShowsNetworkErrorAndRefreshRetries() {
        // The server is stopped before start(), so the very first page request fails.
        StubGameServer.stop();
        try {
            start();
            Waits.until(() -> activity.findViewById(R.id.emptyInfo) != null);
        } finally {
            // In finally, so it runs even when start() or the wait throws.
            Waits.server();
        }
        assertEquals("网络异常", ((TextView) activity.findViewById(R.id.emptyInfo)).getText().toString());
        activity.findViewById(R.id.refreshText).performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void failedLaterPageIsAskedForAgain() {
        start();
        Waits.until(() -> list.getAdapter().getItemCount() == 12);
        StubGameServer.stop();
        try {
            list.scrollBy(0, 100000);
            Waits.until(() -> !Waits.loadingShown());
        } finally {
            Waits.server();
        }
        assertEquals(12, list.getAdapter().getItemCount());
        // A scroll at the bottom moves nothing and fires no onScrolled. Backing up 100 pixels lets
        // the next scroll to the end fire the listener again.
        list.scrollBy(0, -100);
        scrollToEndAndWaitFor(24);
        // The retry asked for page 2 again rather than moving on to page 3.
        assertEquals(List.of("1", "2"), pagesAsked());
    }
}
