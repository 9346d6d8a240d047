// Stand-in for the privacy SDK's location cache: no device takes locations
// here, so it holds the last location only once a locator has delivered one.
package com.meituan.android.privacy.locate;

import com.meituan.android.common.locate.MtLocation;

public class PrivacyLocationCache {
    private static final PrivacyLocationCache INSTANCE = new PrivacyLocationCache();
    private volatile MtLocation last;

    public static PrivacyLocationCache getInstance() {
        return INSTANCE;
    }

    /** The last location taken for any business (bizKey ""), or null. */
    public MtLocation getLastLocation(String bizKey) {
        return last;
    }

    void put(MtLocation location) {
        last = location;
    }
}
