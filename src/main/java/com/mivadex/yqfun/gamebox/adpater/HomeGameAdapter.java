/*
 * Drives a home list of exactly two rows: position 0 is an image banner built from the banner
 * list, and position 1 is a nested list of recommended games with a 'more' link to
 * AllGameActivity. getItemViewType maps a position to a type, onCreateViewHolder maps the type to
 * a holder, and onBindViewHolder picks the bind routine by the holder's class. Both lists are held
 * by reference and read at bind time. Tapping a slide or a game opens WebViewActivity with a url
 * and a title.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.bean.GameBean;
import com.mivadex.yqfun.gamebox.bean.SplashData;
import com.mivadex.yqfun.gamebox.ui.home.AllGameActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;
import com.mivadex.yqfun.gamebox.util.HomeBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final int TYPE_1 = 0xff01; //轮播图每日推荐
    public static final int TYPE_2 = 0xff02; //热门游戏 游戏活动
    public static final int TYPE_MAIN = 0xffff; //用于展示banner

    private List<SplashData> mBannerList = new ArrayList<>();
    private List<GameBean> mRecomGameList = new ArrayList<>();
    private Activity mContext;

    public HomeGameAdapter(Activity context, List<SplashData> bannerList, List<GameBean> recomGameList) {
        mContext = context;
        mBannerList = bannerList;
        mRecomGameList = recomGameList;
    }

    /**
     * Swaps the list reference only, so nothing is redrawn until the banner row is bound again,
     * for example after the caller notifies the adapter of a change.
     */
    public void setmBannerList(List<SplashData> list) {
        this.mBannerList = list;
    }

    /**
     * Works the same way for row 1: the new list reaches the nested adapter only on that row's
     * next bind.
     */
    public void setmHotList(List<GameBean> list) {
        this.mRecomGameList = list;
    }

    public class MyViewHolder0 extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;

        // view0(banner)
        public MyViewHolder0(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_hot_view)
        RecyclerView recycler_hot_view;

        @BindView(R.id.tv_game_more)
        TextView tv_game_more;

        public MyViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder vh = null;
        // TYPE_1 and TYPE_MAIN both inflate the banner layout into MyViewHolder0, and TYPE_2
        // inflates the hot recommendation layout into MyViewHolder1.
        switch (type) {
            case TYPE_1:
                vh = new MyViewHolder0(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
                break;
            case TYPE_2:
                vh = new MyViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.yq_home_hot_recom, parent, false));
                break;
            case TYPE_MAIN: //显示banner图
                vh = new MyViewHolder0(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
                break;
            default:
                Log.d("error", "viewholder is null");
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class rather than by position, so any row created as
        // MyViewHolder0 gets the banner binding.
        if (holder instanceof MyViewHolder0) {
            bindType0((MyViewHolder0) holder, position);

        } else if (holder instanceof MyViewHolder1) {
            bindType1((MyViewHolder1) holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // TYPE_1 and TYPE_2 rows span every column, so in a 4-column grid each returns
                    // 4 and fills its own line.
                    switch (getItemViewType(position)) {
                        case TYPE_1:
                        case TYPE_2:
                            return gridManager.getSpanCount();
                        default:
                            return 0;
                    }
                }
            });
        }

    }

    private void bindType1(MyViewHolder1 holder1, int position) {
        // With no recommended games the row keeps whatever its views showed before, since nothing
        // is reset here.
        if (mRecomGameList == null || mRecomGameList.size() == 0)
            return;
        Log.d("mivadex", "kadaj========MyViewHolder1============" + mRecomGameList.get(0).toString());
        holder1.tv_game_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AllGameActivity.class));
            }
        });

        holder1.recycler_hot_view.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder1.recycler_hot_view.setLayoutManager(manager);
        // A fresh HomeGameHotAdapter is built on each bind, so the nested list always reflects the
        // current mRecomGameList reference.
        holder1.recycler_hot_view.setAdapter(new HomeGameHotAdapter(mContext, mRecomGameList));
        holder1.recycler_hot_view.setNestedScrollingEnabled(false);
    }

    private void bindType0(MyViewHolder0 holder0, final int position) {
        if (mBannerList == null || mBannerList.size() == 0)
            return;
        List<String> imgs = new ArrayList<>();
        // Image urls are collected in list order, so slide index i in the click callback matches
        // mBannerList index i.
        for (SplashData bean : mBannerList) {
            Log.d("imgs", "==imgs=" + bean.getCover_img());
            imgs.add(bean.getCover_img());
        }
        // On a 1080-pixel-wide screen the height below is 1080 * 160 / 336 = 514 pixels after
        // integer division.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // banner height keeps a 336:160 aspect ratio
        holder0.banner.getLayoutParams().height = screenWidth * 160 / 336;
        holder0.banner.setDelayTime(3500);
        holder0.banner.setImageLoader(new HomeBannerImageLoader());
        holder0.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The index check guards against the list having been swapped for a shorter one
                // after the banner was started.
                if (mBannerList == null || i >= mBannerList.size())
                    return;
                String title = mBannerList.get(i).getName();
                String url = mBannerList.get(i).getUrl();
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", url).putExtra("title", title));
            }
        });
        holder0.banner.setImages(imgs);
        // Stopping first keeps a rebind from leaving an earlier rotation running, and autoplay is
        // then turned on only for two or more images, so a single slide stays still.
        holder0.banner.stopAutoPlay();
        holder0.banner.isAutoPlay(imgs.size() > 1);
        holder0.banner.start();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two whatever the lists hold, which matches the two types returned
        // for positions 0 and 1.
        return 2;
    }

    /**
     * 通过判断显示类型，来创建返回不同的View
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the banner type and position 1 to the hot-games type; any other
        // position would get TYPE_MAIN, which also creates a banner holder.
        if (position == 0) {
            return TYPE_1;
        } else if (position == 1) {
            return TYPE_2;
        }
        return TYPE_MAIN;
    }

    @Override
    public void onClick(View view) {
    }
}
