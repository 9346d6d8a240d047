// Stand-in for the React Native container's request interceptor provider: the app registers it
// with the service loader; the request module takes its interceptors, all or by request channel.
package com.meituan.android.mrn.network;

import java.util.Collection;
import java.util.Map;

public interface IMRNRequestModuleInterceptors {
    Collection<MRNRequestInterceptor> getRequestModuleInterceptors();

    Map<String, MRNRequestInterceptor> getRequestModuleInterceptorsByChannel();
}
