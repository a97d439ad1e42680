/*
 * Binds the banner view of HomeGameAdapter's MyViewHolder0 and clears it again. The constructor
 * looks up R.id.banner in the item view and stores it in the holder. unbind nulls that field and
 * the held holder, so a second unbind throws.
 */
package com.mivadex.yqfun.gamebox.adpater;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivadex.yqfun.gamebox.R;
import com.youth.banner.Banner;

public class HomeGameAdapter$MyViewHolder0_ViewBinding implements Unbinder {
  private HomeGameAdapter.MyViewHolder0 target;

  @UiThread
  public HomeGameAdapter$MyViewHolder0_ViewBinding(HomeGameAdapter.MyViewHolder0 target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameAdapter.MyViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
