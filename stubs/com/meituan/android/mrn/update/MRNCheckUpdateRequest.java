// Stand-in for the React Native container's bundle update check: the platform, app, version,
// device, user and the bundles installed.
package com.meituan.android.mrn.update;

import java.util.List;

public class MRNCheckUpdateRequest {
    public String platform;
    public String app;
    public String appVersionCode;
    public String appVersion;
    public String uuid;
    public String userId;
    public List<String> bundles;

    public MRNCheckUpdateRequest(String platform, String app, String appVersionCode, String appVersion, String uuid,
            String userId, List<String> bundles) {
        this.platform = platform;
        this.app = app;
        this.appVersionCode = appVersionCode;
        this.appVersion = appVersion;
        this.uuid = uuid;
        this.userId = userId;
        this.bundles = bundles;
    }
}
