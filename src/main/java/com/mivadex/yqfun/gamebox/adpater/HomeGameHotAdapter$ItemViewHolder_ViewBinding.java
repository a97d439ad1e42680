/*
 * Copies eight views from a HomeGameHotAdapter item layout into the matching ItemViewHolder fields
 * and clears them on unbind. The layout must hold all eight, because each lookup fails if its id
 * is missing or the view has another type.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivadex.yqfun.gamebox.R;

public class HomeGameHotAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeGameHotAdapter.ItemViewHolder target;

  @UiThread
  public HomeGameHotAdapter$ItemViewHolder_ViewBinding(HomeGameHotAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the holder field, so a lookup failure points at the field that
    // could not be filled.
    target.rl_game_item = Utils.findRequiredViewAsType(source, R.id.rl_game_item, "field 'rl_game_item'", RelativeLayout.class);
    target.item_game_icon = Utils.findRequiredViewAsType(source, R.id.item_game_icon, "field 'item_game_icon'", ImageView.class);
    target.item_game_name = Utils.findRequiredViewAsType(source, R.id.item_game_name, "field 'item_game_name'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    // The field tv_game_version is filled from the id spelled tv_game_vsersion, so the two names
    // must be kept in step when either is renamed.
    target.tv_game_version = Utils.findRequiredViewAsType(source, R.id.tv_game_vsersion, "field 'tv_game_version'", TextView.class);
    target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameHotAdapter.ItemViewHolder target = this.target;
    // Clearing the stored holder right after this check makes unbind single-use: a repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_game_item = null;
    target.item_game_icon = null;
    target.item_game_name = null;
    target.tv_game_type = null;
    target.tv_game_version = null;
    target.tv_label1 = null;
    target.tv_label2 = null;
    target.tv_label3 = null;
  }
}
