/*
 * Performer named "prenetwork" that hands the path to PreNetworkManager for a network prefetch
 * tied to the current activity. PrefetchManager creates one per SCHEMES entry, and each
 * construction loads SsrConfig. It agrees to prefetch only for a non-empty route key that
 * SsrConfig marks as a target for the trigger and this name.
 */
package com.dianping.gcmrn.prefetch.performer;

import android.app.Activity;
import android.text.TextUtils;

import com.dianping.gcmrn.prefetch.PrefetchHelper;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.ActivityUrlUtils;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.prenetwork.PreNetworkManager;

public class PreNetworkPerformer implements Performer {

    public String scheme;

    public PreNetworkPerformer(String scheme) {
        SsrConfig.getInstance().loadConfig();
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
        // With no current activity, nothing happens. Unlike the bundle performers, execute catches
        // nothing, so exceptions reach its caller.
        Activity activity = ActivityUrlUtils.getCurrentActivity();
        if (activity != null) {
            // PreNetworkManager is initialized with the application on every execute, before the
            // prefetch call.
            PreNetworkManager.getInstance().init(AppInfo.getApplication());
            PreNetworkManager.prefetch(activity, path);
        }
    }

    @Override
    public String getStrategyKey(String path) {
        return PrefetchHelper.getRouteKey(path);
    }

    @Override
    public String getName() {
        return "prenetwork";
    }

    @Override
    public String getScheme() {
        return scheme;
    }

}
