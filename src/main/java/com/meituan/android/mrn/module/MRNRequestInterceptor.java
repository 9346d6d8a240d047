package com.meituan.android.mrn.module;

import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;

/**
 * What an app hands the React Native container so that the container's network requests pass
 * through the app's interceptors.
 */
public interface MRNRequestInterceptor {
    List<Interceptor> getInterceptors();
}
