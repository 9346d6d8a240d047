// Stand-in for the React Native container's page delegate (the container's state of one page):
// the page's bundle (P) and component (R) from its link, its launch options (Z), its JavaScript
// bridge (c0, none here), its timing monitor (v) and the listener told when the engine's instance
// manager is ready (l1). No JavaScript runs, so nothing else is delegated.
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.engine.j;
import com.meituan.android.mrn.monitor.l;
import com.meituan.android.mrn.router.RouteInfo;

public class MRNSceneCompatDelegate {
    private final MRNBaseActivity host;
    public l v;
    public i readyListener;

    public MRNSceneCompatDelegate(MRNBaseActivity host) {
        this.host = host;
    }

    RouteInfo route() {
        Intent intent = host.getIntent();
        return new RouteInfo(intent == null || intent.getData() == null ? null : intent.getData().toString());
    }

    /** The page's route (e0, shrunk name), or null when the screen has no link. */
    public RouteInfo e0() {
        Intent intent = host.getIntent();
        return intent == null || intent.getData() == null ? null : route();
    }

    public String P() {
        return route().getBundleName();
    }

    public String R() {
        return route().getComponentName();
    }

    public Bundle Z() {
        return host.getLaunchOptions();
    }

    public j c0() {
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
    public void l1(i listener) {
        readyListener = listener;
        ReactInstanceManager manager = host.getReactInstanceManager();
        if (manager != null && manager.getCurrentReactContext() != null) {
            listener.a(manager);
        }
    }

    /** Told when the engine's instance manager is ready. */
    public interface i {
        void a(ReactInstanceManager instanceManager);
    }
}
