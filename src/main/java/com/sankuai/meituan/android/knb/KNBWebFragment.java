/*
 * Hosts a KNBWebCompat in a support fragment. onCreate creates the helper. View creation, each
 * lifecycle step, back presses and destruction are then forwarded to it. The fragment's whole
 * arguments bundle is passed on when the view is built.
 */
package com.sankuai.meituan.android.knb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The web container's fragment: shows the page of its "url" argument in a {@link KNBWebCompat}.
 */
public class KNBWebFragment extends Fragment {
    public KNBWebCompat knbWebCompat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate because it needs the activity, so getWebSettings and onCreateView rely
        // on onCreate having run first.
        knbWebCompat = new KNBWebCompat(getActivity());
    }

    public KNBWebCompat.WebSettings getWebSettings() {
        return knbWebCompat.getWebSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return knbWebCompat.onCreateView(inflater, container, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The two flags track the lifecycle: the first is true from onStart until onStop, the
        // second only between onResume and onPause.
        knbWebCompat.onVisibility(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        knbWebCompat.onVisibility(true, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        knbWebCompat.onVisibility(true, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        knbWebCompat.onVisibility(false, false);
    }

    /**
     * This is not a Fragment callback, so the host activity has to call it to pass back presses
     * on.
     */
    public void onBackPressed() {
        knbWebCompat.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        knbWebCompat.onDestroy();
    }
}
