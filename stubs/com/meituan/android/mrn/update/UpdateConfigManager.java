// Stand-in for the React Native container's update settings: the update server's address, the
// product one until a developer sets another.
package com.meituan.android.mrn.update;

public class UpdateConfigManager {
    private static final UpdateConfigManager INSTANCE = new UpdateConfigManager();
    public String remoteAddress = "https://updates.example/";

    public static UpdateConfigManager getInstance() {
        return INSTANCE;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }
}
