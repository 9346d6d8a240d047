// Stand-in for the map SDK's location source (a renderer that is not rebuilt): what tells a map the
// device's location once the map activates it.
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
