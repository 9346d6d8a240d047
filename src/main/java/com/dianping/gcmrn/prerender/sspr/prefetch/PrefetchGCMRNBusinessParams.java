/*
 * Answers prefetch parameter lookups for the GCMRN app with the same four SSPR keys the request
 * interceptor fills, but with a fixed two-entry bundle list. Each call builds the value fresh.
 */
package com.dianping.gcmrn.prerender.sspr.prefetch;

import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.IoUtils;
import com.dianping.prenetwork.interceptors.IPrefetchBusinessParams;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies SSPR business params for prefetch requests of the GCMRN channel
 */
public class PrefetchGCMRNBusinessParams implements IPrefetchBusinessParams {

    @Override
    public String resolveParam(String key) {
        // While SSPR is disabled, and for any unknown key, the result is null.
        if (!SsrConfig.getInstance().isSsprDisabled()) {
            if ("gcssprContext".equals(key)) {
                return IoUtils.identity(ScreenUtils.getContextInfo());
            }
            if ("gcssprDeviceInfo".equals(key)) {
                return IoUtils.identity(ScreenUtils.getDeviceInfo(AppInfo.getApplication()));
            }
            if ("gcssprBundleList".equals(key)) {
                List<String> bundleList = Arrays.asList("rn_gcbu_mrn-joy-poidetail",
                        "rn_gcbu_mrn-beauty-poidetail");
                return IoUtils.identity(ScreenUtils.buildBundleList(bundleList));
            }
            if ("gcssprTimestamp".equals(key)) {
                // The timestamp is returned as decimal milliseconds text, since every value here
                // is a String.
                return String.valueOf(System.currentTimeMillis());
            }
        }
        return null;
    }

    @Override
    public String getAppName() {
        return "GCMRN";
    }
}
