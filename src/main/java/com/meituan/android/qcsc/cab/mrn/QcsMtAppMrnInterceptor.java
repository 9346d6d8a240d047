/*
 * Supplies the interceptor list used for MRN network requests: first the shared MRN interceptors
 * built from the current request parameters, then the cab-specific CabRequestInterceptor.
 */
package com.meituan.android.qcsc.cab.mrn;

import com.meituan.android.mrn.module.MRNRequestInterceptor;
import com.meituan.android.qcsc.business.mrn.network.MrnNetworkInterceptors;
import com.meituan.android.qcsc.business.util.RequestParamsProvider;
import com.meituan.android.qcsc.cab.network.CabRequestInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团APP内MRN网络请求拦截器
 *
 */
public class QcsMtAppMrnInterceptor implements MRNRequestInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<Interceptor> getInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6362466)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6362466);
        }

        // A new list is built on every call, so the parameters from RequestParamsProvider are read
        // fresh each time.
        List<Interceptor> interceptors = new ArrayList<>();
        // CAB相关
        interceptors.addAll(new MrnNetworkInterceptors().getInterceptors(RequestParamsProvider.getParams()));

        // Appended after the shared interceptors, so it is last in the returned order.
        interceptors.add(new CabRequestInterceptor());
        return interceptors;
    }
}
