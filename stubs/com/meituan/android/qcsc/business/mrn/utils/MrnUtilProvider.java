// Stand-in for the ride module's native helper that its React Native modules call.
package com.meituan.android.qcsc.business.mrn.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

public interface MrnUtilProvider {
    String getStrategy(String key);

    void callDriver(FragmentActivity activity, String phone, String alertTitle);

    String buildFeUrl(Context context, String path);

    String buildNativeUrl(String path);

    String getCitySettingConfig();

    Pair<String, String> getAppTypes();

    String getLxEnvInfo();

    String getRemoteConfig();

    String appendFeUrlCommonParams(Context context, String url, boolean withCookies);

    String getAppType();

    void openSysSettingPage(Context context);

    int getMapType(Context context);

    /** Opens the page of an order's anomalous fee (its pay page). */
    void launch(String orderId, String bizType, String extra);
}
