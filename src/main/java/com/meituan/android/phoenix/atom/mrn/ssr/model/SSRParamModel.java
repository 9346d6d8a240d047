package com.meituan.android.phoenix.atom.mrn.ssr.model;

import android.support.annotation.Keep;

/**
 * What the server-side render needs to know of the page's bundle, the app and the device; sent as
 * "ssrParam" in the BFF prefetch data.
 */
@Keep
public class SSRParamModel {
    public String app;
    public String platform;
    public String baseVersion;
    public String bundleName;
    public String bundleEntry;
    public String bundleVersion;
    public String deviceInfo;
    public String appVersion;
    public String osVersion;
    public String bundleProps;
    public int engineStatus;
    public boolean useInSSREv;
}
