/*
 * Shows one row per GameBean in the recommended list that HomeGameAdapter nests in its second row.
 * Each row gets a rounded game icon loaded by Glide, the name, version, type and up to three
 * labels split from the intro text. Tapping a row opens WebViewActivity with the game's download
 * url and its name as the title. Every row uses the same item layout, so the view type is ignored.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.bean.GameBean;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;
import com.mivadex.yqfun.gamebox.util.GlideRoundCropTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeGameHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, and its size is the row count, so it must not be null once the adapter is
     * attached.
     */
    private List<GameBean> mlist = new ArrayList<>();
    private Context context;

    public HomeGameHotAdapter(Context context, List<GameBean> list) {
        this.context = context;
        mlist = list;
    }

    /**
     * Swaps the list without notifying, so rows change only when the caller triggers a rebind.
     */
    public void setmHotList(List<GameBean> list) {
        mlist = list;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_game_icon)
        ImageView item_game_icon;


        @BindView(R.id.item_game_name)
        TextView item_game_name;

        @BindView(R.id.tv_game_type)
        TextView tv_game_type;


        @BindView(R.id.tv_game_vsersion)
        TextView tv_game_version;

        @BindView(R.id.rl_game_item)
        RelativeLayout rl_game_item;

        @BindView(R.id.tv_label1)
        TextView tv_label1;

        @BindView(R.id.tv_label2)
        TextView tv_label2;

        @BindView(R.id.tv_label3)
        TextView tv_label3;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The check only lets through ItemViewHolder, the sole holder type that onCreateViewHolder
        // makes.
        if (holder instanceof ItemViewHolder) {
            bind((ItemViewHolder) holder, position);
        }
    }

    private void bind(ItemViewHolder holder, final int position) {

        if (mlist == null || mlist.size() == 0)
            return;
        GameBean bean = mlist.get(position);
        // Stores the bean on the row view, where it can be read back with getTag.
        holder.itemView.setTag(bean);
        // Each bind starts a new Glide load into the icon view, which replaces any load still
        // pending from the holder's previous row.
        Glide.with(holder.item_game_icon).load(mlist.get(position).getIcon()).apply(new RequestOptions().transform(new GlideRoundCropTransform(10))).into(holder.item_game_icon);
        holder.item_game_name.setText(mlist.get(position).getGamename());
        holder.tv_game_version.setText(mlist.get(position).getVersion());
        // intro is a comma list of labels, of which the first three show. split drops trailing
        // empty parts, so "a,b," gives two labels.
        String[] arr = mlist.get(position).getIntro().split(",");
        // For an intro of "RPG,Online,Free,New" the split gives four parts, min caps the count at
        // 3, and case 3 shows RPG, Online and Free. Shorter lists hide the unused label views,
        // which matters because holders are reused.
        switch (Math.min(arr.length, 3)) {
            case 1:
                holder.tv_label1.setText(arr[0]);
                holder.tv_label1.setVisibility(View.VISIBLE);
                holder.tv_label2.setVisibility(View.GONE);
                holder.tv_label3.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_label1.setText(arr[0]);
                holder.tv_label2.setText(arr[1]);
                holder.tv_label1.setVisibility(View.VISIBLE);
                holder.tv_label2.setVisibility(View.VISIBLE);
                holder.tv_label3.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_label1.setText(arr[0]);
                holder.tv_label2.setText(arr[1]);
                holder.tv_label3.setText(arr[2]);
                holder.tv_label1.setVisibility(View.VISIBLE);
                holder.tv_label2.setVisibility(View.VISIBLE);
                holder.tv_label3.setVisibility(View.VISIBLE);
                break;
        }
        holder.tv_game_type.setText(mlist.get(position).getGametype());
        // The listener captures the bound position and reads mlist again when tapped, so it
        // follows the list held at tap time rather than the bean stored above.
        holder.rl_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mlist.get(position).getGamename();
                String url = mlist.get(position).getDown_url();
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("url", url).putExtra("title", title));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

}
