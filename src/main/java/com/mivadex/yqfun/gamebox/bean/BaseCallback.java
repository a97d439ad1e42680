/*
 * RxJava observer base for server responses wrapped in BaseBean. onNext passes a bean whose code
 * equals Config.SUCCESS to onSuccess and turns other codes into an error with a cus:: prefixed
 * message. onError and onComplete hide the BaseView loading indicator when they run on the main
 * thread, and onError picks a toast from the network state, a timeout or the server message.
 */
package com.mivadex.yqfun.gamebox.bean;

import android.os.Looper;

import com.mivadex.yqfun.gamebox.base.BaseView;
import com.mivadex.yqfun.gamebox.config.Config;
import com.mivadex.yqfun.gamebox.util.UiUtil;
import com.mivadex.yqfun.gamebox.util.Utils;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

public abstract class BaseCallback<T extends BaseBean> extends DisposableObserver<T> {
    /**
     * Static, so every callback shares it: the time in milliseconds when code 999 was last
     * recorded.
     */
    private static long time;
    private BaseView view;

    public BaseCallback() {
    }

    public BaseCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        if (t != null && t.getCode() == Config.SUCCESS) {
            onSuccess(t);
        } else {
            if (t.getCode() == 999) {
                // Code 999 reports no error; it only records the time, and a second 999 within
                // 1000 ms returns earlier. For example, after 999 at 5000 ms, another at 5600 ms
                // returns without updating time.
                if (System.currentTimeMillis() - time < 1000L) return;
                time = System.currentTimeMillis();
            } else {
                // The cus:: prefix marks a message from the server so onError shows it as is;
                // without a message a fixed retry text is used.
                onError(new Throwable(t != null && t.getMessage() != null ? "cus::" + t.getMessage() : "cus::请求失败，请重试！"));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Disposing first stops any further events to this observer.
        dispose();
        // Toasts and view calls run only on the main thread; on other threads the error is only
        // printed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // main thread
            if (view != null) view.dismissLoading();
            // Checked in order: no network, then timeout, then a cus:: message with its
            // 5-character prefix removed, then a generic failure text.
            if (!Utils.isNetworkAvailable())
                UiUtil.toast("无网络");
            else if (e instanceof SocketTimeoutException) {
                UiUtil.toast("连接超时请重试");
            } else if (e.getMessage() != null && e.getMessage().startsWith("cus::"))
                UiUtil.toast(e.getMessage().substring(5));
            else {
                UiUtil.toast("服务器连接失败，请重试!");
            }
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // main thread
            if (view != null) view.dismissLoading();
        }
    }

    public abstract void onSuccess(T bean);
}
