/*
 * Home screen with two fragment pages in a ViewPager, kept in step with a bottom tab bar, plus a
 * search bar that opens SearchGameActivity and a double Back press to exit. initView binds the
 * three annotated views with ButterKnife, so it must run after setContentView and before the pager
 * or tabs are used. Page swipes call setSelect on the navigation controller and tab taps call
 * setCurrentItem on the pager, so either control moves the other. A single Back press never
 * finishes: only a second press within two seconds does.
 */
package com.mivadex.yqfun.gamebox.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.adpater.ViewPagerAdapter;
import com.mivadex.yqfun.gamebox.base.BaseDataActivity;
import com.mivadex.yqfun.gamebox.fragment.HomeFragment;
import com.mivadex.yqfun.gamebox.fragment.WelfareFragment;
import com.mivadex.yqfun.gamebox.util.UiUtil;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import qiu.niorgai.StatusBarCompat;

public class MainActivity extends BaseDataActivity {
    private NavigationController mNavigationController;
    @BindView(R.id.activity_main)
    //活动视图
            LinearLayout mLinearLayout;
    @BindView(R.id.main_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.main_tab)
    PageNavigationView mTab;
    LinearLayout searchWrap;
    /**
     * Both fragments are created with the activity and given to the pager in this order, which
     * must match the order of the tab items.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<Fragment>() {{
        add(new HomeFragment());
        add(new WelfareFragment());
    }};

    /**
     * Time of the last Back press that showed the toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Uses the override below: a white status bar with dark icons.
        setLightStatus();
        getWindowManager();
        initView();
        searchWrap = findViewById(R.id.searchWrap);
        searchWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SearchGameActivity.class));
            }
        });
    }

    @Override
    public void setLightStatus() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.changeToLightStatusBar(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initView() {
        ButterKnife.bind(this);
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 5 is above the page count, so neither fragment's view is destroyed while off
        // screen.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // mNavigationController is assigned later in initView; this fires only on a page
                // change, and setCurrentItem(0) after the assignment causes no change because page
                // 0 is already current.
                mNavigationController.setSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab index 0 pairs with HomeFragment and index 1 with WelfareFragment, matching
        // fragmentList.
        mNavigationController = mTab.material()
                .addItem(R.mipmap.icon_game, R.mipmap.icon_game_check, getString(R.string.str_hmoe_game), ContextCompat.getColor(getBaseContext(), R.color.box_color_title)) //正常图标，选中图标，文字，导航栏图标的颜色
                .addItem(R.mipmap.icon_match, R.mipmap.icon_match_check, getString(R.string.str_hmoe_welfare), ContextCompat.getColor(getBaseContext(), R.color.box_color_title))
                .setDefaultColor(ContextCompat.getColor(getBaseContext(), R.color.tab_bg))
                .setMessageBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.tab_bg))
                .dontTintIcon()//图标不着色
                .build();
        mViewpager.setCurrentItem(0);
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {//index 当前点的id
                mViewpager.setCurrentItem(index);//与viewpager同步
            }

            @Override
            public void onRepeat(int index) {
                Log.i("asd", "onRepeat selected: " + index);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 退出
     */
    private void exit() {
        // e.g. presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the toast again
        // and restart the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            UiUtil.toast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 返回键连按两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("adsad", "onKeyDown");
        // Back presses go only to exit(); the superclass onKeyDown never runs for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }
}
