// Stand-in for the map SDK's location source (P4, for the guest's product map), under the name its caller gives it:
// the map shows no device position (no location is rebuilt), so it asks nothing of its source.
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface p {
}
