/*
 * Marks the selected node by filling its bounds and drawing a width measure and a height measure
 * beside it. Each measure moves inside the rectangle when the screen leaves no room outside. On
 * release it runs the base handling and then the inherited callback.
 */
package com.meituan.android.uitool.biz.attr.behavior;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.meituan.android.uitool.base.behavior.EmptyBehavior;
import com.meituan.android.uitool.base.painter.MeasurePainter;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.ViewInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectedViewBehavior extends EmptyBehavior {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectedViewBehavior(MeasurePainter painter) {
        super(painter);
        if (PatchProxy.isSupport(new Object[]{painter}, this, changeQuickRedirect, 15941736)) {
            PatchProxy
                    .accessDispatch(new Object[]{painter}, this, changeQuickRedirect, 15941736);
            return;
        }

        // The colour is set on the painter's default paint, which draw later uses to fill the
        // node's rectangle.
        this.painter.defaultPaint.setColor(
                ViewInfoUtils.getResources2().getColor(ColorResources.pxe_attr_selected_view_bg));
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 2070434)) {
            PatchProxy
                    .accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 2070434);
            return;
        }
        if (currentMode == null) {
            return;
        }
        Rect rect = currentMode.getBounds();

        canvas.drawRect(rect, painter.defaultPaint);

        // The width line goes above the rectangle by default, below it when there is no room
        // above, and just inside the top edge when neither side has room; with markerSize 20,
        // screenHeight 1920 and a rect from 10 to 500, the second case puts it at y 520.
        if (rect.top - painter.markerSize <= 0
                && rect.bottom + painter.markerSize >= painter.screenHeight) {
            painter.drawMeasure(canvas, rect.left, rect.top + painter.markerSize, rect.right,
                    rect.top + painter.markerSize);
        } else if (rect.top - painter.markerSize < 0
                && rect.bottom + painter.markerSize < painter.screenHeight) {
            painter.drawMeasure(canvas, rect.left, rect.bottom + painter.markerSize, rect.right,
                    rect.bottom + painter.markerSize);
        } else {
            painter.drawMeasure(canvas, rect.left, rect.top - painter.markerSize, rect.right,
                    rect.top - painter.markerSize);
        }

        // The height line goes right of the rectangle by default, left of it when the right side
        // lacks room, and just inside the right edge when both sides do.
        if (rect.right + painter.markerSize >= painter.screenWidth
                && rect.left - painter.markerSize <= 0) {
            painter.drawMeasure(canvas, rect.right - painter.markerSize, rect.top,
                    rect.right - painter.markerSize, rect.bottom);
        } else if (rect.right + painter.markerSize >= painter.screenWidth
                && rect.left - painter.markerSize > 0) {
            painter.drawMeasure(canvas, rect.left - painter.markerSize, rect.top,
                    rect.left - painter.markerSize, rect.bottom);
        } else {
            painter.drawMeasure(canvas, rect.right + painter.markerSize, rect.top,
                    rect.right + painter.markerSize, rect.bottom);
        }


    }

    @Override
    public boolean onActionUp(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 15081878)) {
            return (boolean) PatchProxy
                    .accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 15081878);
        }
        super.onActionUp(ev);

        // The callback is optional; with none set, the release gets only the base handling.
        if (callback != null) {
            callback.onTriggered();
        }
        return false;
    }
}
