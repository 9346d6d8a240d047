// Stand-in for the ride map kit's painters (their package is in no file): the part of the map
// view that the camera may use, inside its padding.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

public class MapProjection {
    public final int width;
    public final int height;
    public final int bottomPadding;

    public MapProjection(int width, int height, int bottomPadding) {
        this.width = width;
        this.height = height;
        this.bottomPadding = bottomPadding;
    }
}
