/*
 * Static helpers shared by the prefetch code. One decides whether a path should be prefetched, one
 * builds monitoring tags for a path, and one derives a route key from a route's biz and module
 * names. The first two look up the performer named "prefetch" through the PrefetchManager
 * singleton, so they only see performers that manager has loaded for the path's query-less URL.
 */
package com.dianping.gcmrn.prefetch;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.gcmrn.prefetch.performer.Performer;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.meituan.android.mrn.router.RouteInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PrefetchHelper {



    /**
     * Returns true only when pre-request is enabled in SsrConfig and a "prefetch" performer exists
     * for the path; that performer's own shouldPrefetch then makes the decision.
     */
    public static boolean isPrefetchable(String path, String trigger){
        if (SsrConfig.getInstance().isPreRequestEnabled()) {
            Performer performer = PrefetchManager.getInstance().findPerformer(path, Performer.PERFORMER_PREFETCH);
            if (performer != null) {
                return performer.shouldPrefetch(path, trigger);
            }
        }
        return false;
    }

    public static Map<String, String> getPrefetchParams(String path) {
        Performer performer = PrefetchManager.getInstance().findPerformer(path, Performer.PERFORMER_PREFETCH);
        // The result is an empty map, never null, when no performer matches, so callers such as
        // BasePerformer can still put "trigger" into it.
        Map<String, String> tags = new HashMap<>();
        if (performer != null) {
            tags.put("scheme", performer.getScheme());
            tags.put("strategyKey", performer.getStrategyKey(path));
            try {
                Uri uri = Uri.parse(path);
                Set<String> queryKeys = uri.getQueryParameterNames();
                for (String key : queryKeys) {
                    // Only query parameters with the gcsspr_ prefix are copied; for example,
                    // ?gcsspr_a=1&x=2 adds gcsspr_a=1 and skips x.
                    if (key.startsWith("gcsspr_")) {
                        tags.put(key, uri.getQueryParameter(key));
                    }
                }
            } catch (Exception e) {
                // 解析失败时只保留基础参数
            }

        }
        return tags;
    }


    public static String getRouteKey(String path) {
        RouteInfo info = new RouteInfo(path);
        String bizName = info.getBizName();
        String moduleName = info.getModuleName();
        if (!TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(moduleName)) {
            // For example, bizName "gc" and moduleName "home" give "gc_home". If either is empty
            // the result is null, which every performer treats as "do not prefetch".
            return String.format(Locale.ENGLISH, "%s_%s", bizName, moduleName);
        }

        return null;
    }

}
