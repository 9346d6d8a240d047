/*
 * Base fragment that draws on a map owned by its host activity. On attach it keeps the activity
 * when that activity is a MainRouteActivity, and onCreateView takes that activity's texture
 * MapView and the view's MTMap. The fragment marks its own LifecycleRegistry CREATED, STARTED,
 * RESUMED and DESTROYED from its callbacks. Separately, it records the last lifecycle event seen
 * in currentEventState, and isInBackground reads that event.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

/**
 * des:mapView Fragment 基类
 */

public class BaseMapViewFragment extends Fragment implements LifecycleOwner {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the host in onCreateView, not created by this fragment.
     */
    public MapView mMapView;
    public MTMap mMTMap;
    /**
     * Set only when the host is a MainRouteActivity; onCreateView relies on it to reach the map.
     */
    public MainRouteActivity mActivity;
    public LifecycleRegistry mLifecycleRegistry;

    public BaseMapViewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10104129)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10104129);
            return;
        }
        // Starts at ON_CREATE, so isInBackground is false before any callback runs.
        currentEventState = Lifecycle.Event.ON_CREATE;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4135586)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4135586);
            return;
        }
        super.onAttach(context);
        if (getActivity() != null && getActivity() instanceof MainRouteActivity) {
            mActivity = (MainRouteActivity) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3785693)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3785693);
            return;
        }

        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so getLifecycle returns null until this line runs.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        currentEventState = Lifecycle.Event.ON_CREATE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 12604325)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 12604325);
        }

        // The map references are fetched each time the view is created; the view returned is
        // whatever the Fragment default gives.
        mMapView = mActivity.getTextureMapView();
        mMTMap = mMapView.getMap();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11525435)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11525435);
            return;
        }
        super.onStart();
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
        currentEventState = Lifecycle.Event.ON_START;
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 81639)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 81639);
            return;
        }
        super.onStop();
        // Stop and pause update only currentEventState; the registry keeps its last marked state.
        currentEventState = Lifecycle.Event.ON_STOP;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15011970)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15011970);
            return;
        }
        super.onPause();
        currentEventState = Lifecycle.Event.ON_PAUSE;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2405782)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2405782);
            return;
        }
        super.onResume();
        mLifecycleRegistry.markState(Lifecycle.State.RESUMED);
        currentEventState = Lifecycle.Event.ON_RESUME;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9648164)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9648164);
            return;
        }
        super.onDestroy();
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        currentEventState = Lifecycle.Event.ON_DESTROY;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Last lifecycle event this fragment has seen; isInBackground reads it.
     */
    public Lifecycle.Event currentEventState;

    /**
     * True after pause, stop or destroy; false for ON_CREATE, ON_START and ON_RESUME. Example:
     * after onPause and then onResume, it is false again.
     */
    public boolean isInBackground() {
        return currentEventState == Lifecycle.Event.ON_PAUSE || currentEventState == Lifecycle.Event.ON_STOP || currentEventState == Lifecycle.Event.ON_DESTROY;
    }
}
