/*
 * Imposes a fixed setup order on sign-in pages. initVariables runs in onCreate, before any view
 * exists, so it must not touch views. The layout from getLayoutId is inflated in onCreateView.
 * initViews receives that view in onViewCreated and can rely on the variables already being set.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the sign-in pages: takes its values, makes its view from its layout, then sets the
 * view up.
 */
public abstract class LoginBaseFragment extends Fragment {
    public abstract void initVariables(Bundle savedInstanceState);

    public abstract void initViews(View view, Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }
}
