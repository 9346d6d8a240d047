/*
 * Performer named "predownload" that asks BundleVersionProvider to pre-download the bundle for the
 * route's biz name. PrefetchManager creates one per SCHEMES entry. It agrees to prefetch only for
 * a non-empty route key that SsrConfig marks as a target for the trigger and this name.
 */
package com.dianping.gcmrn.prefetch.performer;

import android.text.TextUtils;

import com.dianping.gcmrn.prefetch.PrefetchHelper;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.AppInfo;
import com.meituan.android.mrn.engine.BundleVersionProvider;
import com.meituan.android.mrn.router.RouteInfo;

public class PreDownloadPerformer implements Performer {

    /**
     * This is the registry key under which PrefetchManager files this performer.
     */
    public String scheme;

    public PreDownloadPerformer(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean shouldPrefetch(String path, String trigger) {
        String strategyKey = PrefetchHelper.getRouteKey(path);
        if (!TextUtils.isEmpty(strategyKey)) {
            return SsrConfig.getInstance().isPreExecuteTarget(strategyKey, trigger, getName());
        }
        return false;
    }

    @Override
    public void execute(String path, String trigger) {
        // Any Throwable from route parsing or the download call is swallowed, so it never reaches
        // the dispatcher.
        try {
            RouteInfo info = new RouteInfo(path);
            String bizName = info.getBizName();
            // An empty biz name skips the pre-download entirely.
            if (!TextUtils.isEmpty(bizName)) {
                BundleVersionProvider.preDownload(AppInfo.getApplication(), bizName);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public String getStrategyKey(String path) {
        return PrefetchHelper.getRouteKey(path);
    }

    @Override
    public String getName() {
        return "predownload";
    }

    @Override
    public String getScheme() {
        return scheme;
    }

}
