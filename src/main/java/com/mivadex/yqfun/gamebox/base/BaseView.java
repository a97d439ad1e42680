/*
 * Contract for screens that hold request subscriptions and show or hide a loading indicator.
 */
package com.mivadex.yqfun.gamebox.base;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    void composite(Disposable disposable);

    void showLoading();

    void dismissLoading();
}
