// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a geocoded place
package com.sankuai.meituan.mapsdk.search.geocode;

import com.sankuai.meituan.mapsdk.search.core.LatLngPoint;

public class Geocode {
    private final LatLngPoint location;

    public Geocode(LatLngPoint location) {
        this.location = location;
    }

    public LatLngPoint getLocation() {
        return location;
    }
}
