/*
 * Declares the GET call whose response is emitted as a PrivacyConfigInfo.
 */
package com.meituan.phoenix.guide.launch;

import com.sankuai.meituan.retrofit2.http.GET;

public interface SplashService {
    @GET("/homepage/api/v1/meta/get/6b9e24f0")
    rx.Observable<PrivacyConfigInfo> getPrivacyConfigInfo();
}
