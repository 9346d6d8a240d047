// Stand-in for the ride map kit's painters (their package is in no file): the map view's size.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

public class MapLayout {
    public final int width;
    public final int height;

    public MapLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
