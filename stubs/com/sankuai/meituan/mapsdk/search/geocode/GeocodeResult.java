// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: the places an address names
package com.sankuai.meituan.mapsdk.search.geocode;

import java.util.List;

public class GeocodeResult {
    private final List<Geocode> geocodes;

    public GeocodeResult(List<Geocode> geocodes) {
        this.geocodes = geocodes;
    }

    public List<Geocode> getGeocodes() {
        return geocodes;
    }
}
