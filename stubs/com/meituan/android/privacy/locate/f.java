// Stand-in for the privacy SDK's location cache, under its short name: no device takes locations
// here, so it holds the last location only once a locator has delivered one.
package com.meituan.android.privacy.locate;

import com.meituan.android.common.locate.MtLocation;

public class f {
    private static final f INSTANCE = new f();
    private volatile MtLocation last;

    public static f c() {
        return INSTANCE;
    }

    /** The last location taken for any business (bizKey ""), or null. */
    public MtLocation d(String bizKey) {
        return last;
    }

    void put(MtLocation location) {
        last = location;
    }
}
