// Stand-in for the app-info board that a host app fills for the business modules (the current
// city and sign-in token). This app fills none, so both stay unset.
package com.dianping.mainboard;

public class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();
    public volatile long cityId;
    public volatile String token;

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }
}
