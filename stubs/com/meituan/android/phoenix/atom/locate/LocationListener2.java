// The app's location cache over the locate SDK's Locator (its package holds no file of the first
// commit, so it stands with the stand-ins): keeps the last location the locator got.
package com.meituan.android.phoenix.atom.locate;

import com.meituan.android.common.locate.Locator;
import com.meituan.android.common.locate.MtLocationInfo;

public class LocationListener2 {
    public final Locator locator;
    public volatile MtLocationInfo lastLocationInfo;

    public LocationListener2(Locator locator) {
        this.locator = locator;
    }

    /** Keeps the location; true tells the locator it was taken. */
    public boolean onLocationGot(MtLocationInfo mtLocationInfo) {
        lastLocationInfo = mtLocationInfo;
        return true;
    }
}
