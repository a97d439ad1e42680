/*
 * Robolectric tests of MainActivity. They cover the two bottom tabs and their ViewPager, the
 * search button, the double back press that exits, and the home page's banner and recommended
 * games. They also cover the toast shown when the server cannot be reached, and the welfare page's
 * cards. The home data come from StubGameServer, which is prepared once for the whole class. Pages
 * are reached through list(), which treats the pager's child at an index as that page's
 * RecyclerView.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.Waits;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubGameServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        Waits.server();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Relies on the pager's children being in page order, with each page's root being a
     * RecyclerView: 0 is home and 1 is welfare.
     */
    private static RecyclerView list(MainActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        return (RecyclerView) pager.getChildAt(page);
    }

    @Test
    public void tabsFollowThePagerSearchOpensAndBackTwiceExits() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        ViewGroup tabs = activity.findViewById(R.id.main_tab);
        // Each tab is a ViewGroup whose second child is its text label.
        TextView game = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        TextView welfare = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1);
        assertEquals("游戏", game.getText().toString());
        assertEquals("福利", welfare.getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager back in code, not by a tab click, checks that the tabs' selected state
        // follows the pager.
        pager.setCurrentItem(0);
        assertTrue(game.isSelected());
        assertFalse(welfare.isSelected());

        activity.findViewById(R.id.searchWrap).performClick();
        assertEquals(SearchGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly rather than dispatching a key event. The first back press
        // only toasts and leaves the activity open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeTabShowsBannerAndRecommendedGames() {
        MainActivity activity = start();
        RecyclerView home = list(activity, 0);
        Waits.until(() -> {
            RecyclerView hot = home.findViewById(R.id.recycler_hot_view);
            // Six child views means the hot list has bound all its rows; row 1 is the second game.
            return hot != null && hot.getAdapter() != null && hot.getChildCount() == 6;
        });
        RecyclerView hot = home.findViewById(R.id.recycler_hot_view);
        View row = hot.getChildAt(1);
        assertEquals("仙侠世界", ((TextView) row.findViewById(R.id.item_game_name)).getText().toString());
        assertEquals("1.0.5", ((TextView) row.findViewById(R.id.tv_game_vsersion)).getText().toString());
        assertEquals("射击", ((TextView) row.findViewById(R.id.tv_game_type)).getText().toString());
        // intro "独家,热门,新游" fills all three labels; the first row's single label hides two.
        assertEquals("新游", ((TextView) row.findViewById(R.id.tv_label3)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_label3).getVisibility());
        assertEquals(View.GONE, hot.getChildAt(0).findViewById(R.id.tv_label2).getVisibility());
        // The click goes to the row's inner rl_game_item view, not to the row's root.
        row.findViewById(R.id.rl_game_item).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("仙侠世界", web.getStringExtra("title"));
        assertEquals("http://sdk.gamebox.example/game/6.html", web.getStringExtra("url"));

        home.findViewById(R.id.tv_game_more).performClick();
        assertEquals(AllGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ViewGroup banner = home.findViewById(R.id.banner);
        // Images arrive asynchronously, so the test waits for both the banner's first image and
        // the row's icon to hold a drawable.
        Waits.until(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null
                && ((ImageView) row.findViewById(R.id.item_game_icon)).getDrawable() != null);
        // The click is retried until an activity starts. The banner only reports a click once it
        // has images and a listener.
        Waits.until(() -> banner.getChildAt(0).performClick() && shadowOf(activity).peekNextStartedActivity() != null);
        web = shadowOf(activity).getNextStartedActivity();
        assertEquals("新游首发", web.getStringExtra("title"));
        assertEquals("http://sdk.gamebox.example/event/1.html", web.getStringExtra("url"));
    }

    @Test
    public void homeTabToastsAFailedConnection() {
        StubGameServer.stop();
        try {
            start();
            // Waits for the loader to hide, which shows the failed request has been handled.
            Waits.until(() -> !Waits.loadingShown());
        } finally {
            Waits.server();
        }
        assertEquals("服务器连接失败，请重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareTabListsCards() {
        MainActivity activity = start();
        RecyclerView welfare = list(activity, 1);
        // There is no wait here: the welfare cards are already laid out when setup() returns, with
        // no server round trip.
        assertTrue(welfare.getChildCount() > 1);
        assertTrue(welfare.getChildAt(0).findViewById(R.id.item_bg) != null);
    }
}
