package com.sankuai.ehcore.module.loader;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.sankuai.ehcore.module.net.PrefetchApi;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.util.EhMapUtil;
import com.sankuai.ehcore.util.EhUrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads what EH pages need ahead of them: the API that a whitelist entry's "prefetch" names
 * ({"url": ...}), one request per URL pattern, and keeps how the current page was loaded
 * (1 an EH page, 2 the plain container).
 */
public final class EhModuleLoader {
    private static final EhModuleLoader INSTANCE = new EhModuleLoader();

    private int loadType;
    private final Map<String, PrefetchApi> prefetches = new HashMap<>();

    public static EhModuleLoader getInstance() {
        return INSTANCE;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadType() {
        return loadType;
    }

    /** The prefetch of the pages that a pattern matches; one that was never made is NONE. */
    public synchronized PrefetchApi getPrefetchApi(String pattern) {
        PrefetchApi api = prefetches.get(pattern);
        if (api == null) {
            api = new PrefetchApi();
            prefetches.put(pattern, api);
        }
        return api;
    }

    /** Requests the prefetch config's URL for the pattern's pages, with the load type it came from. */
    public void prefetch(String pattern, JsonElement prefetchConfig, int loadType) {
        String url = EhMapUtil.getString(EhMapUtil.getChild(prefetchConfig, "url"), null);
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(url)) {
            return;
        }
        EHReport.logDetail("prefetch " + loadType, url);
        getPrefetchApi(pattern).request(EhUrlUtil.normalize(url));
    }
}
