package com.dianping.gcmrn.prerender.sspr.interceptors;

import com.meituan.android.mrn.network.IMRNRequestModuleInterceptors;
import com.meituan.android.mrn.network.k;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the gc_mrn_sspr channel to its request interceptor
 */
public class GCSSPRInterceptors implements IMRNRequestModuleInterceptors {

    @Override
    public Collection<k> getRequestModuleInterceptors() {
        return null;
    }

    /**
     * Registers one new SsprRequestInterceptor under the "gc_mrn_sspr" channel key, building a
     * fresh map on every call.
     */
    @Override
    public Map<String, k> getRequestModuleInterceptorsByChannel() {
        Map<String, k> map = new HashMap<>();
        map.put("gc_mrn_sspr", new SsprRequestInterceptor());
        return map;
    }

}
