// Stand-in for the ride map kit's painters (their package is in no file): where a marker's image
// is anchored, as fractions of its width and height.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

public class AnchorOffset {
    public final float x;
    public final float y;

    public AnchorOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
