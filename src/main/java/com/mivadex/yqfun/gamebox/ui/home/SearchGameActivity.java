/*
 * Implements a game search screen: a query typed in the search box or picked from saved history
 * tags is sent by POST, page by page, and the results fill a list that loads more items as the
 * user scrolls. The search button and the Enter key both set searchInfo, reset nextPage to 1 and
 * call getGame. getGame records first-page queries in history, posts the page and the query, and
 * in its callback either replaces or appends the adapter data and decides whether another page may
 * follow. searchInfo and nextPage are shared by the listeners, onResume and the network callbacks.
 * History lives in the "histoty" preferences under "data" and is loaded lazily by showHistory.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.base.BaseDataActivity;
import com.mivadex.yqfun.gamebox.bean.GameBean;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;
import com.mivadex.yqfun.gamebox.util.GlideRoundCropTransform;
import com.mivadex.yqfun.gamebox.util.UiUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls onLoadMoreRequested when the list reaches its end, which fetches whatever page
 * nextPage holds at that moment.
 */
public class SearchGameActivity extends BaseDataActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private View historyWrap, searchBtn;
    private TextView searchView;
    private BaseQuickAdapter adapter;
    /**
     * The last submitted query, already trimmed; while it is null or empty, getGame returns
     * without sending anything.
     */
    private String searchInfo;
    /**
     * Null until showHistory or a first-page search creates it; newest query sits at index 0.
     */
    private List<String> historyList;

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        setLightStatus();
        setDefaultBack();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from WebViewActivity, reloads page 1 of the
        // current query; before any search nothing is fetched.
        if (!TextUtils.isEmpty(searchInfo)) {
            nextPage = 1;
            getGame();
        }
    }

    /**
     * A page holding at least this many items is taken to mean more may exist; a shorter page ends
     * load-more.
     */
    protected final int PAGE_SIZE = 100;
    /**
     * Page number sent with the next request; every new search resets it to 1 and only a full page
     * advances it.
     */
    protected int nextPage = 1;

    @Override
    public void onLoadMoreRequested() {
        getGame();
    }

    private void initView() {
        setDefaultBack();

        historyWrap = findViewById(R.id.historyWrap);
        // Because historyList stays non-null after clearing, showHistory does not re-read
        // preferences and simply shows an empty tag list.
        findViewById(R.id.historyDel).setOnClickListener(v -> {
            if (historyList != null) {
                historyList.clear();
            }
            getSharedPreferences("histoty", MODE_PRIVATE).edit().clear().apply();
            showHistory();
        });

        searchBtn = findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(v -> {
            // Whitespace-only input does not search and shows a toast; otherwise the keyboard is
            // hidden, the history panel closes and paging restarts at 1.
            if (searchView.getText().toString().trim().length() > 0) {
                searchInfo = searchView.getText().toString().trim();
                UiUtil.optionSoftInput(ctx, true);
                historyWrap.setVisibility(View.GONE);
                searchView.clearFocus();
                nextPage = 1;
                getGame();
            } else {
                UiUtil.toast("请输入搜索内容");
            }
        });

        searchView = findViewById(R.id.searchView);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled. Key down is consumed without searching and
                // the search runs on key up, so one press searches once. Blank input is consumed
                // silently, without a toast, and actions arriving with a null event return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (searchView.getText().toString().trim().length() > 0) {
                            searchInfo = searchView.getText().toString().trim();
                            UiUtil.optionSoftInput(ctx, true);
                            historyWrap.setVisibility(View.GONE);
                            searchView.clearFocus();
                            nextPage = 1;
                            getGame();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus opens the history panel and rebuilds its tags; clearFocus in the search
                // paths closes it again.
                if (hasFocus) {
                    historyWrap.setVisibility(View.VISIBLE);
                    showHistory();
                } else {
                    historyWrap.setVisibility(View.GONE);
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.item_home_game, gameBeans) {
            @Override
            protected void convert(BaseViewHolder helper, GameBean item) {
                helper.setText(R.id.item_game_name, item.getGamename())
                        .setText(R.id.tv_game_vsersion, item.getVersion())
                        .setText(R.id.tv_game_type, item.getGametype());

                // Up to three comma-separated labels are shown and any extras are ignored; for
                // example "a,b,c,d" gives min(4,3)=3, so a, b and c appear. A plain "x" gives one
                // element and shows only the first label.
                String[] intro = item.getIntro().split(",");
                switch (Math.min(intro.length, 3)) {
                    case 1:
                        helper.setText(R.id.tv_label1, intro[0]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, false);
                        helper.setVisible(R.id.tv_label3, false);
                        break;
                    case 2:
                        helper.setText(R.id.tv_label1, intro[0]);
                        helper.setText(R.id.tv_label2, intro[1]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, true);
                        helper.setVisible(R.id.tv_label3, false);
                        break;
                    case 3:
                        helper.setText(R.id.tv_label1, intro[0]);
                        helper.setText(R.id.tv_label2, intro[1]);
                        helper.setText(R.id.tv_label3, intro[2]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, true);
                        helper.setVisible(R.id.tv_label3, true);
                        break;
                }
                // Icon is drawn with a rounded-corner crop of 10.
                Glide.with(ctx).load(item.getIcon()).apply(new RequestOptions().transform(new GlideRoundCropTransform(10))).into((ImageView) helper.getView(R.id.item_game_icon));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the game's download URL in WebViewActivity, with the game name as the
                // title.
                GameBean item = (GameBean) adapter.getItem(position);
                if (item == null) return;
                startActivity(new Intent(ctx, WebViewActivity.class).putExtra("url", item.getDown_url()).putExtra("title", item.getGamename()));
            }
        });

        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Initial backing list of the adapter; getGame fills a local list of the same name, not this
     * field.
     */
    List<GameBean> gameBeans = new ArrayList<>();
    private String TAG = "SearchGameActivity";

    private void getGame() {
        if (TextUtils.isEmpty(searchInfo)) {
            return;
        }
        // History is touched only on page 1 so that load-more calls do not record the query again.
        // A query already in the list keeps its old position and nothing is written.
        if (nextPage == 1) {
            // A reply still coming for an earlier search or page would land on this new list.
            OkGo.getInstance().cancelTag(this);
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            if (!historyList.contains(searchInfo)) {
                historyList.add(0, searchInfo);
                // History is saved as one "<~>"-separated string of at most 10 entries
                StringBuffer sb = new StringBuffer();
                // Every kept entry, the last one included, is followed by the separator; with 12
                // entries in memory only the first 10 are saved, while the in-memory list keeps
                // all 12 until it is reloaded.
                for (int i = 0; i < historyList.size(); i++) {
                    if (i < 10) {
                        sb.append(historyList.get(i)).append("<~>");
                    }
                }
                getSharedPreferences("histoty", MODE_PRIVATE).edit().putString("data", sb.toString()).apply();
            }
        }
        // Each request shows the loading indicator; both onSuccess and onError dismiss it.
        showLoading();
        final HashMap<String, String> map = new HashMap<>();
        map.put("page", nextPage + "");
        map.put("gamename", searchInfo);
        // Each request gets its own list, captured by the callback, so one reply's items never mix
        // with another's.
        final List<GameBean> gameBeans = new ArrayList<>();
        // The tag ties this request to cancelTag above. The JSON body carries page as a string,
        // for example {"page":"2","gamename":"..."}.
        OkGo.<String>post("http://sdk.example/SearchGameList.php").tag(this).upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        String json = response.body();
                        Log.i(TAG, "onSuccess: " + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Only code 1 counts as success; any other code or a parse error marks
                            // load-more as failed and leaves the current items untouched.
                            if (jsonObject.getInt("code") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String jsonArrayString = jsonArray.getJSONObject(i).toString();
                                    Log.i(TAG, "jsonArray: " + jsonArrayString);
                                    gameBeans.add(new Gson().fromJson(jsonArrayString, GameBean.class));
                                }
                                // nextPage is read when the reply arrives: page 1 replaces the
                                // list and an empty first page shows the "no results" view, while
                                // later pages are appended.
                                if (nextPage == 1) {
                                    adapter.setNewData(gameBeans);
                                    if (gameBeans.isEmpty()) setEmptyView(false);
                                } else if (gameBeans != null) {
                                    adapter.addData(gameBeans);
                                }
                                // For example, 100 items move nextPage from 1 to 2 and keep
                                // load-more active, while 37 items end it.
                                if (gameBeans != null && gameBeans.size() >= PAGE_SIZE) {
                                    nextPage++;
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        Log.i(TAG, "onError: " + response.toString());
                        // Any failure sets the network-error view; the load-more footer is marked
                        // failed only when a later page was being fetched.
                        setEmptyView(true);
                        if (nextPage != 1)
                            adapter.loadMoreFail();
                    }
                });
    }

    public void setEmptyView(boolean isNetError) {
        if (adapter == null) return;
        try {
            View mEmptyView = View.inflate(this, R.layout.common_empty_view, null);
            TextView emptyInfo = mEmptyView.findViewById(R.id.emptyInfo);
            TextView refreshText = mEmptyView.findViewById(R.id.refreshText);
            View netError = mEmptyView.findViewById(R.id.netError);

            ImageView emptyImg = mEmptyView.findViewById(R.id.emptyImg);
            if (isNetError) {
                emptyImg.setImageResource(R.mipmap.no_net);
                netError.setVisibility(View.VISIBLE);
                emptyInfo.setText("网络异常");
                // Retry calls getGame with the current searchInfo and nextPage, so it repeats the
                // request that failed.
                refreshText.setOnClickListener(v -> getGame());
            } else {
                netError.setVisibility(View.GONE);
                emptyImg.setImageResource(R.mipmap.empty_search);
                emptyInfo.setText("搜索无结果");
            }
            adapter.setEmptyView(mEmptyView);
        } catch (Exception e) {
        }
    }

    private TagFlowLayout mFlowLayout;

    /**
     * Preferences are read only the first time; after that historyList is the source, and a new
     * TagAdapter is built on each call so the tags match its current contents.
     */
    private void showHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
            String hs = getSharedPreferences("histoty", MODE_PRIVATE).getString("data", null);
            if (hs != null) {
                // Splitting drops the trailing separator's empty piece, and the length check skips
                // any other empty pieces.
                String[] strings = hs.split("<~>");
                for (String s : strings) {
                    if (s.length() > 0) {
                        historyList.add(s);
                    }
                }
            }
        }
        if (mFlowLayout == null) {
            mFlowLayout = findViewById(R.id.flowLayout);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(ctx)
                        .inflate(R.layout.flow_item, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView child = (TextView) view;
                if (child != null) {
                    searchView.setText(child.getText());
                    searchBtn.performClick();
                }
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
    }
}
