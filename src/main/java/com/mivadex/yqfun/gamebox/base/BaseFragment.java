/*
 * Base for the app's fragments: it keeps a self reference set in onCreate and a rootView field for
 * subclasses, and requires a title.
 */
package com.mivadex.yqfun.gamebox.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected BaseFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
    }

    protected abstract String getCustomTitle();
}
