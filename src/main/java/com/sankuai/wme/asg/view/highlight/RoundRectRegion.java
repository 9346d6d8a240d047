package com.sankuai.wme.asg.view.highlight;

import android.graphics.RectF;

/**
 * A region drawn as a rounded rectangular hole with corner radii rx and ry.
 */
public class RoundRectRegion extends RectRegion {

    public float rx;
    public float ry;

    public RoundRectRegion(RectF bounds, float rx, float ry) {
        super(bounds);
        this.rx = rx;
        this.ry = ry;
    }
}
