// Stand-in for the React Native container's page fragment. No
// JavaScript engine runs: the page in "mrn_arg" is not loaded; the fragment starts an engine
// instance (the registered packages' native modules, told of its lifecycle), shows the page's
// loading view (createLoadingView) and then its error view (createErrorView).
package com.meituan.android.mrn.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.mrn.engine.MRNInstance;

public class MRNFragment extends MrnContainerFragment {
    public FrameLayout rootView;
    public MRNInstance mrnInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        mrnInstance = MRNInstance.create(inflater.getContext());
        final Context context = inflater.getContext();
        MRNBaseActivity.showPageViews(rootView, () -> createLoadingView(context), () -> createErrorView(context));
        return rootView;
    }

    /** The page's error view. */
    public View createErrorView(Context context) {
        TextView text = new TextView(context);
        text.setText("页面加载失败");
        return text;
    }

    /** The page's loading view. */
    public View createLoadingView(Context context) {
        return new ProgressBar(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        mrnInstance.getReactContext().onHostResume(getActivity());
    }

    @Override
    public void onPause() {
        mrnInstance.getReactContext().onHostPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mrnInstance.getReactContext().onHostDestroy();
        super.onDestroyView();
    }
}
