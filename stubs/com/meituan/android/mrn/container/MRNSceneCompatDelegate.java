// Stand-in for the React Native container's page delegate (the container's state of one page):
// the page's bundle (getBundleName) and component (getComponentName) from its link, its launch options (getLaunchOptions), its JavaScript
// bridge (getBridge, none here), its timing monitor (timingMonitor) and the listener told when the engine's instance
// manager is ready (setReactInstanceManagerReadyListener). No JavaScript runs, so nothing else is delegated.
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.engine.MRNBridge;
import com.meituan.android.mrn.monitor.PageTimingMonitor;
import com.meituan.android.mrn.router.RouteInfo;

public class MRNSceneCompatDelegate {
    private final MRNBaseActivity host;
    public PageTimingMonitor timingMonitor;
    public ReactInstanceManagerReadyListener readyListener;

    public MRNSceneCompatDelegate(MRNBaseActivity host) {
        this.host = host;
    }

    RouteInfo route() {
        Intent intent = host.getIntent();
        return new RouteInfo(intent == null || intent.getData() == null ? null : intent.getData().toString());
    }

    /** The page's route, or null when the screen has no link. */
    public RouteInfo getRouteInfo() {
        Intent intent = host.getIntent();
        return intent == null || intent.getData() == null ? null : route();
    }

    public String getBundleName() {
        return route().getBundleName();
    }

    public String getComponentName() {
        return route().getComponentName();
    }

    public Bundle getLaunchOptions() {
        return host.getLaunchOptions();
    }

    public MRNBridge getBridge() {
        return null;
    }

    public MRNSceneHost getSceneHost() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public com.facebook.react.ContainerReactRootView getReactRootView() {
        return host.getReactRootView();
    }

    /** Keeps the listener and tells it at once if the engine's instance manager is ready. */
    public void setReactInstanceManagerReadyListener(ReactInstanceManagerReadyListener listener) {
        readyListener = listener;
        ReactInstanceManager manager = host.getReactInstanceManager();
        if (manager != null && manager.getCurrentReactContext() != null) {
            listener.onReactInstanceManagerReady(manager);
        }
    }

    /** Told when the engine's instance manager is ready. */
    public interface ReactInstanceManagerReadyListener {
        void onReactInstanceManagerReady(ReactInstanceManager instanceManager);
    }
}
