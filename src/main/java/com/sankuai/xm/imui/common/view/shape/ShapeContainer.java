package com.sankuai.xm.imui.common.view.shape;

/** A view whose content is clipped to a shape. */
public interface ShapeContainer {
    void setShape(Shape shape);
}
