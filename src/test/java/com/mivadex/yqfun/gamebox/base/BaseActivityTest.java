package com.mivadex.yqfun.gamebox.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final List<String> ran = new ArrayList<>();
    private final BaseActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();

    private void request(int code) {
        activity.requestPermission(code, CAMERA[0], () -> ran.add("allow " + code), () -> ran.add("deny " + code));
    }

    @Test
    public void resultsReachTheCallbacksOfTheirCode() {
        request(1);
        assertArrayEquals(CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of(), ran);
        activity.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        // A code that requestPermission did not send goes to EasyPermissions, not to these callbacks.
        activity.onRequestPermissionsResult(3, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("deny 1", "allow 1"), ran);
    }

    @Test
    public void grantedPermissionRunsAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        request(4);
        assertEquals(List.of("allow 4"), ran);
    }
}
