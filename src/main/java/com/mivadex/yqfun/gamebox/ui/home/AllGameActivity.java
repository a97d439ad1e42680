/*
 * Paged game list. Each page is posted as JSON {"page": n}, parsed into GameBean items and shown
 * in a BaseQuickAdapter; tapping a row opens the item's download URL in WebViewActivity. nextPage
 * drives the paging: page 1 replaces the adapter data, later pages append, and a full page of
 * PAGE_SIZE items advances nextPage while a shorter one ends loading. Load-more requests from the
 * adapter and the retry link in the network-error empty view both call getGame again with the
 * current nextPage.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGameActivity extends BaseDataActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_all);
        initView();
        // Set before the first request so its reply replaces the list rather than appending to it.
        nextPage = 1;
        getGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        setDefaultBack();
        setCustomTitle(getCustomTitle());
        setLightStatus();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.item_home_game) {
            @Override
            protected void convert(BaseViewHolder helper, GameBean item) {
                helper.setText(R.id.item_game_name, item.getGamename())
                        .setText(R.id.tv_game_vsersion, item.getVersion())
                        .setText(R.id.tv_game_type, item.getGametype());
                // Comma-separated labels, of which the first three show. An empty intro gives one
                // empty label.
                String[] temp = item.getIntro().split(",");
                // split always yields at least one element, so there is no zero case. Each case
                // sets all three visibilities, so a recycled row never keeps labels from an
                // earlier item; e.g. "a,b,c,d" shows a, b and c.
                switch (Math.min(temp.length, 3)) {
                    case 1:
                        helper.setText(R.id.tv_label1, temp[0]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, false);
                        helper.setVisible(R.id.tv_label3, false);
                        break;
                    case 2:
                        helper.setText(R.id.tv_label1, temp[0]);
                        helper.setText(R.id.tv_label2, temp[1]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, true);
                        helper.setVisible(R.id.tv_label3, false);
                        break;
                    case 3:
                        helper.setText(R.id.tv_label1, temp[0]);
                        helper.setText(R.id.tv_label2, temp[1]);
                        helper.setText(R.id.tv_label3, temp[2]);
                        helper.setVisible(R.id.tv_label1, true);
                        helper.setVisible(R.id.tv_label2, true);
                        helper.setVisible(R.id.tv_label3, true);
                        break;
                }
                // The icon loads on every bind, so a recycled row's old icon is replaced.
                Glide.with(ctx).load(item.getIcon())
                        .apply(new RequestOptions().transform(new GlideRoundCropTransform(10)))
                        .into((ImageView) helper.getView(R.id.item_game_icon));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean bean = (GameBean) adapter.getItem(position);
                // Drops clicks that have no item behind them.
                if (bean == null) return;
                startActivity(new Intent(ctx, WebViewActivity.class)
                        .putExtra("url", bean.getDown_url()).putExtra("title", bean.getGamename()));
            }
        });


        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, which
        // fetches nextPage.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private String TAG = "AllGameActivity";

    /**
     * Posts the current nextPage and applies the reply to the adapter. The list is built fresh on
     * each call, so one reply only ever holds its own page.
     */
    private void getGame() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Sent as a string, e.g. nextPage 2 becomes {"page":"2"}.
        map.put("page", nextPage + "");
        List<GameBean> gameList = new ArrayList<>();
        OkGo.<String>post("https://sdk.gameportal.example/gameMoreList.php").tag(this)
                .upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        String result = response.body();
                        Log.i(TAG, "onSuccess: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any code other than 1 changes no data and marks the load failed.
                            if (jsonObject.getInt("code") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each item goes back to a JSON string so Gson can map it onto
                                    // GameBean.
                                    String itemJson = jsonArray.getJSONObject(i).toString();
                                    Log.i(TAG, "jsonArray: " + itemJson);
                                    gameList.add(new Gson().fromJson(itemJson, GameBean.class));
                                }

                                // An empty first page shows the "no content" empty view instead of
                                // an error.
                                if (nextPage == 1) {
                                    adapter.setNewData(gameList);
                                    if (gameList.isEmpty()) setEmptyView(false);
                                } else {
                                    if (gameList != null) adapter.addData(gameList);
                                }
                                // With PAGE_SIZE 12, a reply of 12 items moves nextPage from 1 to
                                // 2 and keeps load-more on, while 7 items ends it. If the last
                                // page is exactly full, one more request returns nothing before
                                // loadMoreEnd.
                                if (gameList != null && gameList.size() >= PAGE_SIZE) {
                                    // 成功获取更多数据
                                    nextPage++;
                                    adapter.loadMoreComplete();
                                } else {
                                    // 数据全部加载完毕
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreFail();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a missing "code" or "data" key lands here; items
                            // parsed from this reply before the error are never shown.
                            e.printStackTrace();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        Log.i(TAG, "onError: " + response.toString());
                        setEmptyView(true);
                        // A failure on page 1 only shows the empty view; on later pages it also
                        // marks the load failed, so the same page is asked for again.
                        if (nextPage != 1)
                            adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Replaces the adapter's empty view on each call; a network error adds a retry link.
     * Exceptions from inflating or finding the views are swallowed, so the old empty view stays.
     */
    public void setEmptyView(boolean netError) {
        if (null == adapter) return;
        try {
            View rootView = View.inflate(this, R.layout.common_empty_view, null);
            TextView emptyInfo = rootView.findViewById(R.id.emptyInfo);
            TextView refreshText = rootView.findViewById(R.id.refreshText);
            View netErrorView = rootView.findViewById(R.id.netError);
            ImageView emptyImg = rootView.findViewById(R.id.emptyImg);
            if (netError) {
                emptyImg.setImageResource(R.mipmap.no_net);
                netErrorView.setVisibility(View.VISIBLE);
                emptyInfo.setText("网络异常");
                // Retrying asks for the same page, because nextPage only moves forward after a
                // successful full page.
                refreshText.setOnClickListener((v) -> getGame());
            } else {
                netErrorView.setVisibility(View.GONE);
                emptyImg.setImageResource(R.mipmap.no_empty);
                emptyInfo.setText("暂无内容");
            }
            adapter.setEmptyView(rootView);
        } catch (Exception ignored) {
        }
    }

    /**
     * A reply with fewer items than this is taken as the last page.
     */
    protected final int PAGE_SIZE = 12;
    /**
     * Next page to request, from 1; only onCreate and a full page in onSuccess change it.
     */
    protected int nextPage = 1;

    @Override
    public void onLoadMoreRequested() {
        getGame();
    }

    @Override
    protected String getCustomTitle() {
        return "游戏中心";
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }
}
