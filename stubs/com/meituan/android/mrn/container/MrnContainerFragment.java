// Stand-in for the React Native container's fragment, which runs the JS bundle of the page that its
// link (argument "mrn_arg") names. React Native is not rebuilt and no bundle runs, so the page shows
// the container's error view (createErrorView), or nothing where a page gives none.
package com.meituan.android.mrn.container;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MrnContainerFragment extends Fragment {
    public View createErrorView(Context context) {
        return null;
    }

    public View createLoadingView(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View error = createErrorView(inflater.getContext());
        if (error != null) {
            root.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }
}
