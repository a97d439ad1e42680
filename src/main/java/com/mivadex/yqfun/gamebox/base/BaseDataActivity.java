/*
 * Activity base that also implements BaseView: it collects RxJava subscriptions in a
 * CompositeDisposable and shows a spinning loading dialog that cannot be cancelled. onDestroy
 * dismisses the dialog and clears the subscriptions before the BaseActivity teardown runs.
 */
package com.mivadex.yqfun.gamebox.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.mivadex.yqfun.gamebox.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataActivity extends BaseActivity implements BaseView {
    protected CompositeDisposable composite = new CompositeDisposable();
    protected Dialog loadingView;
    private View loadingImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
            loadingView = null;
        }
        // clear disposes every added subscription but leaves the container usable, so callbacks
        // from pending requests stop before the views go away.
        if (composite != null) composite.clear();
        super.onDestroy();
    }

    @Override
    public void composite(Disposable disposable) {
        // composite is protected and may have been set to null, so it is recreated instead of
        // losing the disposable.
        if (composite == null) composite = new CompositeDisposable();
        composite.add(disposable);
    }

    @Override
    public void showLoading() {
        // don't show the dialog while the activity is finishing
        if (isFinishing()) return;
        // The dialog and its image view are built on the first call and reused afterwards; the
        // rotation animation is reloaded and restarted on every call.
        if (loadingView == null) {
            View rootView = View.inflate(this, R.layout.loading_view, null);
            loadingImg = rootView.findViewById(R.id.img);
            loadingView = new Dialog(this, R.style.dialogLoading);
            loadingView.setContentView(rootView);
            loadingView.setCancelable(false);
        }
        if (loadingImg != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            anim.setInterpolator(new LinearInterpolator());
            loadingImg.startAnimation(anim);
        }

        loadingView.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
