package com.mivadex.yqfun.gamebox.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.mivadex.yqfun.gamebox.base.BaseDataActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {
    private final BaseDataActivity view = Robolectric.buildActivity(WebViewActivity.class).setup().get();
    private final List<BaseBean> succeeded = new ArrayList<>();

    private BaseCallback<BaseBean> callback() {
        view.showLoading();
        return new BaseCallback<BaseBean>(view) {
            @Override
            public void onSuccess(BaseBean bean) {
                succeeded.add(bean);
            }
        };
    }

    private static BaseBean bean(String json) {
        return new Gson().fromJson(json, BaseBean.class);
    }

    /** The toast that the callback showed for an answer or error, and that it closed the loading dialog. */
    private static String toastFor(Runnable call) {
        ShadowToast.reset();
        call.run();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void answersByCode() {
        callback().onNext(bean("{\"code\":200,\"data\":[]}"));
        assertEquals(1, succeeded.size());
        callback().onNext(bean("{\"code\":999}"));
        callback().onNext(bean("{\"code\":999}"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("维护中", toastFor(() -> callback().onNext(bean("{\"code\":500,\"message\":\"维护中\"}"))));
        assertEquals("请求失败，请重试！", toastFor(() -> callback().onNext(bean("{\"code\":500}"))));
        assertEquals(1, succeeded.size());
    }

    @Test
    public void errorsByKind() {
        assertEquals("连接超时请重试", toastFor(() -> callback().onError(new SocketTimeoutException())));
        assertEquals("服务器连接失败，请重试!", toastFor(() -> callback().onError(new IOException("reset"))));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("无网络", toastFor(() -> callback().onError(new SocketTimeoutException())));
    }
}
