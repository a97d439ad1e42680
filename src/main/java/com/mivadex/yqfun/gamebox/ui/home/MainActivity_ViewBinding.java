/*
 * Fills MainActivity's three bound view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is missing or has another type, and its message names the field. unbind may run only once:
 * a second call throws IllegalStateException.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivadex.yqfun.gamebox.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mLinearLayout'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mViewpager = null;
    target.mTab = null;
  }
}
