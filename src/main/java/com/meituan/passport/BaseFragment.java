/*
 * Turns three hooks into a fixed creation order for subclasses. initData runs in onCreate, before
 * any view exists. The layout named by getLayoutResId is inflated in onCreateView. initViews then
 * receives that inflated view in onViewCreated. As a result, initData must not touch views, and
 * initViews can rely on initData having already run.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the sign-in SDK's pages: reads its data, makes its view from its layout, then sets
 * the view up.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews(View view, Bundle savedInstanceState);

    public abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }
}
