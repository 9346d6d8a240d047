/*
 * Registers one request interceptor, SsprRequestInterceptor, under the gc_mrn_sspr channel; a
 * fresh map and interceptor are built on each call.
 */
package com.dianping.gcmrn.prerender.sspr.interceptors;

import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;
import com.meituan.android.mrn.network.MRNRequestInterceptor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the gc_mrn_sspr channel to its request interceptor
 */
public class GCSSPRInterceptors implements IMRNRequestModuleInterceptors {

    @Override
    public Collection<MRNRequestInterceptor> getRequestModuleInterceptors() {
        // No channel-independent interceptors are supplied; only the channel map registers one.
        return null;
    }

    @Override
    public Map<String, MRNRequestInterceptor> getRequestModuleInterceptorsByChannel() {
        Map<String, MRNRequestInterceptor> map = new HashMap<>();
        map.put("gc_mrn_sspr", new SsprRequestInterceptor());
        return map;
    }

}
