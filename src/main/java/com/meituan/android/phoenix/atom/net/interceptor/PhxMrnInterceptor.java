/*
 * Supplies the interceptor list used for MRN network requests, and each call returns a new list of
 * new interceptor instances.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.mrn.module.MRNRequestInterceptor;
import com.meituan.android.phoenix.atom.net.cat.report.ReportInterceptor;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorInterceptor;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class PhxMrnInterceptor implements MRNRequestInterceptor {

    @Override
    public List<Interceptor> getInterceptors() {
        // The order of the list matters. The token, common-param, uuid, error and report
        // interceptors come first and the build-specific ones follow, so PrivacyParamInterceptor
        // sits after CommonParamInterceptor and UserParamInterceptor and can strip the controlled
        // keys they append. A build that is neither internal nor publish gets only the first five.
        List<Interceptor> list = new ArrayList<>();

        list.add(new TokenHeaderInterceptor());
        list.add(new CommonParamInterceptor());
        list.add(new UuidInterceptor());
        list.add(new NativeErrorInterceptor());
        list.add(new ReportInterceptor());
        if (AppInitializer.isInternalBuild()){
            list.add(new PrivacyParamInterceptor());
        }else if (AppInitializer.isPublishBuild()){
            list.add(new UserParamInterceptor());
            list.add(new PrivacyParamInterceptor());
            list.add(new MtRetrofitInterceptor(PhoenixAtom.peekInstance().getContext()));
        }

        return list;
    }
}
