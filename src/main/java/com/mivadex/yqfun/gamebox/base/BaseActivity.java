/*
 * Common base for the app's activities. onCreate fixes the window to portrait with no title, keeps
 * a self reference and registers the activity with ActivityManagerUtil; onDestroy dismisses
 * mAlertDialog and unregisters the activity. Runtime permissions go through requestPermission,
 * which stores a granted callback and an optional denied callback per request code in two maps.
 * onRequestPermissionsResult later looks the request code up in those maps and passes any code
 * with no stored callback to EasyPermissions. Subclasses supply a title and say whether they host
 * a fragment.
 */
package com.mivadex.yqfun.gamebox.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.util.ActivityManagerUtil;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and null before that.
     */
    protected BaseActivity ctx;

    public AlertDialog mAlertDialog;

    private Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    private Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so it sits here, before
        // subclasses call setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ctx = this;
        ActivityManagerUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the window goes away avoids a
        // leaked-window error.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        ActivityManagerUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract String getCustomTitle();

    protected abstract boolean hasFragment();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which fits requestPermission asking for one
        // permission per code. On grant the allowed callback runs and is removed from the map; on
        // denial the denied callback runs if one was stored.
        Runnable runnable = allowablePermissionRunnables.get(requestCode);
        if (runnable != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runnable.run();
                allowablePermissionRunnables.remove(requestCode);
            } else {
                runnable = disallowablePermissionRunnables.get(requestCode);
                if (runnable != null) runnable.run();
            }
        } else {
            // Codes never registered through requestPermission go to EasyPermissions, which
            // reports to this activity if it implements its callbacks.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    public void setDefaultBack() {
        setDefaultBack(R.id.backWrap);
    }

    public void setDefaultBack(int id) {
        setDefaultBack(findViewById(id));
    }

    /**
     * A null view, such as a layout without backWrap, is ignored instead of throwing.
     */
    public void setDefaultBack(View view) {
        if (view == null) return;
        view.setOnClickListener(v -> onBackPressed());
    }

    public void setCustomTitle(String title) {
        if (title == null) return;
        TextView tv = findViewById(R.id.simpleTitle);
        if (tv != null) tv.setText(title);
    }

    public void setLightStatus() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.changeToLightStatusBar(this);
    }

    /**
     * The callbacks are stored before the request so onRequestPermissionsResult can find them by
     * requestCode, and a null denied callback clears one left by an earlier request with the same
     * code. Below Android 6.0 permissions are granted at install, so the allowed callback runs at
     * once, as it also does when the permission is already held.
     */
    public void requestPermission(int requestCode, String permission, Runnable allowableRunnable, Runnable disallowableRunnable) {
        if (allowableRunnable == null)
            throw new IllegalArgumentException("allowableRunnable == null");
        allowablePermissionRunnables.put(requestCode, allowableRunnable);
        if (disallowableRunnable != null)
            disallowablePermissionRunnables.put(requestCode, disallowableRunnable);
        else disallowablePermissionRunnables.remove(requestCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                return;
            } else {
                if (allowableRunnable != null) allowableRunnable.run();
            }
        } else {
            if (allowableRunnable != null) allowableRunnable.run();
        }
    }
}
