package com.sankuai.xm.imui.common.view.shape;

import android.graphics.Path;
import android.graphics.RectF;

/** The outline a shape container clips its content to. */
public interface Shape {
    Path getPath(RectF bounds);
}
