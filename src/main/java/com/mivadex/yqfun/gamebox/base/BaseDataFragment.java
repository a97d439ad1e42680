/*
 * Fragment counterpart of BaseDataActivity: it collects RxJava subscriptions and shows a loading
 * dialog attached to the host activity. onDestroy dismisses the dialog and clears the
 * subscriptions.
 */
package com.mivadex.yqfun.gamebox.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.mivadex.yqfun.gamebox.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataFragment extends BaseFragment implements BaseView {

    private CompositeDisposable composite;

    protected Dialog loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
            loadingView = null;
        }
        // Clearing disposes pending subscriptions so their callbacks do not reach a destroyed
        // fragment, while a later composite call can still add to the same container.
        if (composite != null) composite.clear();
        super.onDestroy();
    }

    @Override
    public void composite(Disposable disposable) {
        // Created on first use, so it stays null for fragments that never subscribe; that is why
        // onDestroy checks it.
        if (composite == null) composite = new CompositeDisposable();
        composite.add(disposable);
    }

    @Override
    public void showLoading() {
        // The dialog needs a live activity window, so nothing happens when the fragment is
        // detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Unlike the activity version, the rotation starts only when the dialog is first
            // built; later calls just show the same dialog again.
            if (loadingView == null) {
                View rootView = View.inflate(getActivity(), R.layout.loading_view, null);
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                anim.setInterpolator(new LinearInterpolator());
                rootView.findViewById(R.id.img).startAnimation(anim);
                loadingView = new Dialog(getActivity(), R.style.dialogLoading);
                loadingView.setContentView(rootView);
                loadingView.setCancelable(false);
            }

            loadingView.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }


}
