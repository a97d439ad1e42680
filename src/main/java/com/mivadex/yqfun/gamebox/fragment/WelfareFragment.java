package com.mivadex.yqfun.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.adpater.WelfareAdapter;
import com.mivadex.yqfun.gamebox.base.BaseFragment;

/**
 * Welfare tab: a list of welfare cards.
 */
public class WelfareFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new WelfareAdapter(getActivity()));
        return rootView;
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }
}
