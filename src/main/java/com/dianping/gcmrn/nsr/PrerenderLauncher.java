/*
 * Starts rendering a page offscreen from a URL. tryOpenPrerendered finds an already loaded
 * instance for the URL's bundle, openPrerendered stores a cache entry under a fresh request id and
 * gathers the URL query and extras into launch props, and startHiddenRender mounts the component
 * once in a detached root view with those props. The same request id goes into both the cache
 * entry and the props, which ties the hidden render to its entry. preloadBundle is the separate
 * step that gets an instance loaded.
 */
package com.dianping.gcmrn.nsr;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.engine.BundleVersionProvider;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.android.mrn.router.RouteInfo;
import com.meituan.android.mrn.utils.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.Set;

public class PrerenderLauncher {
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * Asks PrerenderManager to reuse or load the URL's bundle instance with no extra packages; a
     * null callback means nothing happens, and an empty bundle name reports onBundleFailed.
     */
    static public void preloadBundle(Context context, String url, PrerenderManager.LoadCallback callback) {
        Object[] args = {context, url, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14651118)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14651118);
            return;
        }

        if (callback == null) {
            return;
        }

        RouteInfo routeInfo = new RouteInfo(url);
        String bundleName = routeInfo.getBundleName();
        if (TextUtils.isEmpty(bundleName)) {
            callback.onBundleFailed();
        }

        PrerenderManager.getInstance().loadPrerender(context, bundleName, null, callback);
    }

    /**
     * Returns false without storing anything unless the activity, the instance and its current
     * bundle are all present; otherwise returns true once the render is posted, not when it
     * finishes. The entry is stored before posting, so it already exists when the render runs.
     */
    static public boolean openPrerendered(Activity from, MRNInstance info,
                                          String url,
                                          Set<String> tags,
                                          Bundle extras,
                                          int startIndex,
                                          boolean preloaded, long timestamp) {
        Object[] args = {from, info, url, tags, extras, new Integer(startIndex), new Byte(preloaded ? (byte) 1 : (byte) 0), new Long(timestamp)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14350220)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14350220)).booleanValue();
        }

        if (from == null || info == null || info.currentBundle == null) {
            return false;
        }

        int requestId = RequestIdGenerator.nextId();
        PrerenderCache.getInstance().store(from, requestId, info.currentBundle.version, url, tags, extras, startIndex, preloaded, timestamp);

        Bundle params = new Bundle();
        RouteInfo routeInfo = new RouteInfo(url);
        String componentName = routeInfo.getComponentName();
        Uri uri = routeInfo.getUri();
        if (uri != null && uri.getQueryParameterNames() != null) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        // Extras are copied after the query values, so an extras key overrides a query parameter
        // with the same name.
        if (extras != null) {
            params.putAll(extras);
        }

        startHiddenRender(from, info, componentName, params, requestId);
        return true;
    }

    /**
     * Only an instance already in DIRTY or USED state is used; any other case returns false and
     * nothing is cached or rendered.
     */
    static public boolean tryOpenPrerendered(Activity from, String url,
                                             Set<String> tags, Bundle extras, int startIndex,
                                             boolean preloaded, long timestamp) {
        Object[] args = {from, url, tags, extras, new Integer(startIndex), new Byte(preloaded ? (byte) 1 : (byte) 0), new Long(timestamp)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9939607)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9939607)).booleanValue();
        }

        RouteInfo routeInfo = new RouteInfo(url);
        String bundleName = routeInfo.getBundleName();
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }

        MRNInstance bundleInfo = BundleVersionProvider.findInstance(bundleName);
        if (bundleInfo != null && (bundleInfo.state == MRNInstanceState.DIRTY
                || bundleInfo.state == MRNInstanceState.USED)) {
            return openPrerendered(from, bundleInfo, url, tags, extras, startIndex, preloaded, timestamp);
        }

        return false;
    }

    static public void startHiddenRender(Context context, final MRNInstance info,
                                         final String componentName,
                                         final Bundle params, final int requestId) {
        Object[] args = {context, info, componentName, params, new Integer(requestId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9360539)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9360539);
            return;
        }

        // Every failure inside the posted task is swallowed, so the caller cannot tell whether the
        // render happened.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ReactInstanceManager instanceManager = info.getReactInstanceManager();
                    if (instanceManager == null) {
                        return;
                    }
                    ReactRootView rootView = new ReactRootView(context);
                    try {
                        // walk up to View, which declares the protected setMeasuredDimension
                        Class<?> targetClass;
                        for (targetClass = ReactRootView.class; targetClass != null && View.class != targetClass; targetClass = targetClass.getSuperclass()) {
                        }

                        if (targetClass != null) {
                            Method method = targetClass.getDeclaredMethod("setMeasuredDimension", int.class, int.class);
                            method.setAccessible(true);
                            // Gives the never-attached root view a measured size of 1024 by 1024
                            // pixels; if reflection fails the render still goes ahead without it.
                            method.invoke(rootView, 1024, 1024);
                        }
                    } catch (Throwable ignored) {
                    }

                    if (params != null) {
                        // A component already named in params wins over the route's name, while
                        // the two NSR flags are always overwritten; with null params the component
                        // starts with no props.
                        if (!params.containsKey("mrn_component")) {
                            params.putString("mrn_component", componentName);
                        }
                        params.putBoolean("mrn_nsr_switch", true);
                        params.putInt("mrn_nsr_renderID", requestId);
                    }
                    // Starting and then unmounting runs the component once without keeping it on
                    // screen.
                    rootView.startReactApplication(instanceManager, componentName, params);
                    rootView.unmountReactApplication();
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
