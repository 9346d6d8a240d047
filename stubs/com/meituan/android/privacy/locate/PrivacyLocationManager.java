// Stand-in for the privacy SDK's location manager under its real name: the last location the
// location cache (PrivacyLocationCache) holds for the business.
package com.meituan.android.privacy.locate;

import com.meituan.android.common.locate.MtLocation;

public class PrivacyLocationManager {
    private static final PrivacyLocationManager INSTANCE = new PrivacyLocationManager();

    public static PrivacyLocationManager getInstance() {
        return INSTANCE;
    }

    public MtLocation getLastLocation(String token) {
        return PrivacyLocationCache.getInstance().getLastLocation(token);
    }
}
