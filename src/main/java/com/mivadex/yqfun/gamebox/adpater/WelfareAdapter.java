/*
 * Offers an all but endless run of rows, each inflated from the welfare splash layout and holding
 * one ImageView found by id. Binding sets nothing, so each row shows only what the layout itself
 * defines.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.util.EasyUtil;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.ViewHolder> {


    /**
     * The screen width comes from EasyUtil and is read once, when the adapter is built.
     */
    private int imgWidth;

    public WelfareAdapter(Context context) {
        this.imgWidth = EasyUtil.getScreenWidth(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once per holder, so reused rows skip the search.
            item_bg = itemView.findViewById(R.id.item_bg);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare_splash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE; //最多滑动item这么多次
    }

    @Override
    public void onBindViewHolder(@NonNull WelfareAdapter.ViewHolder holder, int position) {

    }
}
