/*
 * Fills MyViewHolder1's list and 'more' text views from its inflated item layout, and unbind
 * releases them. The constructor looks up both ids in the given view and fails if either is absent
 * or of the wrong type. unbind can run only once, since it nulls the stored holder first and
 * throws when called again.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivadex.yqfun.gamebox.R;

public class HomeGameAdapter$MyViewHolder1_ViewBinding implements Unbinder {
  private HomeGameAdapter.MyViewHolder1 target;

  @UiThread
  public HomeGameAdapter$MyViewHolder1_ViewBinding(HomeGameAdapter.MyViewHolder1 target,
      View source) {
    this.target = target;

    target.recycler_hot_view = Utils.findRequiredViewAsType(source, R.id.recycler_hot_view, "field 'recycler_hot_view'", RecyclerView.class);
    target.tv_game_more = Utils.findRequiredViewAsType(source, R.id.tv_game_more, "field 'tv_game_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameAdapter.MyViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_hot_view = null;
    target.tv_game_more = null;
  }
}
