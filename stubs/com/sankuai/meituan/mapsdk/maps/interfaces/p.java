// Stand-in for the map SDK's location source (for the guest's product map), under the name its caller gives it:
// a LocationSource whose callers write neither of its methods; the map shows no device position from it.
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface p extends LocationSource {
    @Override
    default void activate(OnLocationChangedListener listener) {
    }

    @Override
    default void deactivate() {
    }
}
