// Stand-in for the React Native container's page fragment of a page given by its link (getPageUri:
// mrn_biz, mrn_entry, mrn_component) and its props (getPageParams: the link's query parameters).
// No JavaScript runs: once its view is made, the fragment starts the page's application with those
// props on its root view, as the container would (nothing renders into it).
package com.meituan.android.mrn.container;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.router.RouteInfo;

public class MrnBaseFragment extends MRNFragment {
    public ReactRootView reactRootView;

    public Uri getPageUri() {
        return null;
    }

    public Bundle getPageParams() {
        Bundle params = new Bundle();
        Uri uri = getPageUri();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        reactRootView = new ReactRootView(inflater.getContext());
        Uri uri = getPageUri();
        reactRootView.startReactApplication(mrnInstance.getReactInstanceManager(),
                new RouteInfo(uri == null ? null : uri.toString()).getComponentName(), getPageParams());
        return view;
    }

    /** Back goes to the page's script first; as none runs here, the screen goes back. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
