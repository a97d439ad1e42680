/*
 * Robolectric tests of SearchGameActivity's search box, result list and search history. The
 * history is kept in SharedPreferences "histoty" under the key "data" as entries, each followed by
 * "<~>". @Before builds a fresh activity per test. search() types a term, taps the search button
 * and waits for the loader to hide. tags() focuses the input, checks that the history panel shows,
 * and returns its tag container.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.Waits;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubGameServer;

@RunWith(RobolectricTestRunner.class)
public class SearchGameActivityTest {
    private SearchGameActivity activity;
    private EditText input;
    private RecyclerView list;

    @Before
    public void start() {
        Waits.server();
        activity = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        input = activity.findViewById(R.id.searchView);
        list = activity.findViewById(R.id.recyclerView);
    }

    private void search(String term) {
        input.setText(term);
        activity.findViewById(R.id.searchBtn).performClick();
        // Only the loader is awaited. Callers that need a row count check it after this returns.
        Waits.until(() -> !Waits.loadingShown());
    }

    private String name(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_game_name)).getText().toString();
    }

    private String emptyInfo() {
        return ((TextView) activity.findViewById(R.id.emptyInfo)).getText().toString();
    }

    private ViewGroup tags() {
        // Focusing the input is what shows the history panel, which the next line asserts.
        input.requestFocus();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyWrap).getVisibility());
        return activity.findViewById(R.id.flowLayout);
    }

    @Test
    public void searchListsMatchesAndKeepsHistory() {
        // Searching with an empty input only toasts; no request is awaited.
        activity.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search("三国");
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("三国志战略版", name(0));
        assertEquals("三国杀", name(2));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("三国杀", web.getStringExtra("title"));

        input.setText("西游");
        // A key down and a key up for ENTER together start the search from the keyboard, as the
        // button does.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Waits.until(() -> list.getAdapter().getItemCount() == 3 && !Waits.loadingShown());
        assertEquals("西游降魔", name(2));

        ViewGroup tags = tags();
        // The newest term comes first: "西游" sits before "三国".
        assertEquals(2, tags.getChildCount());
        assertEquals("西游", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping an older tag fills the input with it and searches again, which brings back the 4
        // results.
        tags.getChildAt(1).performClick();
        assertEquals("三国", input.getText().toString());
        Waits.until(() -> list.getAdapter().getItemCount() == 4 && !Waits.loadingShown());

        activity.findViewById(R.id.historyDel).performClick();
        assertEquals(0, tags().getChildCount());
        // Clearing the history removes the "data" entry altogether rather than storing an empty
        // string.
        assertEquals(null, activity.getSharedPreferences("histoty", Context.MODE_PRIVATE).getString("data", null));
    }

    @Test
    public void historyKeepsTenNewestWithoutRepeats() {
        StringBuilder stored = new StringBuilder();
        // This builds "游戏9<~>游戏8<~>…游戏0<~>": ten entries, newest first.
        for (int i = 9; i >= 0; i--) stored.append("游戏").append(i).append("<~>");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("histoty", Context.MODE_PRIVATE);
        prefs.edit().putString("data", stored.toString()).commit();
        // A second activity is built so that it reads the history written just above. The one from
        // @Before was built before the prefs held it.
        start();
        tags();
        search("游戏5");
        // The stored string is unchanged, so a repeated term is neither added twice nor moved to
        // the front.
        assertEquals(stored.toString(), prefs.getString("data", null));
        search("天天");
        // The new term goes first, and cutting at "游戏0" drops the oldest entry, so ten entries
        // remain.
        assertEquals("天天<~>" + stored.substring(0, stored.lastIndexOf("游戏0")), prefs.getString("data", null));
    }

    @Test
    public void noMatchAndFailureShowTheirEmptyViews() {
        search("不存在的游戏");
        // A count of 1 here is the single empty-view row, not a game.
        assertEquals(0, list.getAdapter().getItemCount() - 1);
        assertEquals("搜索无结果", emptyInfo());
        StubGameServer.stop();
        try {
            search("三国");
        } finally {
            Waits.server();
        }
        assertEquals("网络异常", emptyInfo());
    }
}
