/*
 * Extends single-view selection so that two views can be related. Each completed tap shifts the
 * earlier selected node into previousMode and the newly selected one into currentMode2. Once both
 * are set, draw highlights the pair, joins their facing edges with guide lines and draws the
 * relation both ways through RelativePainter. Until then, draw falls back to the superclass
 * highlight in the theme color. reset and release clear the pair, which returns drawing to that
 * fallback.
 */
package com.meituan.android.uitool.biz.relative.behavior;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.meituan.android.uitool.biz.attr.behavior.SelectedViewBehavior;
import com.meituan.android.uitool.biz.relative.painter.RelativePainter;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.ViewInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RelativeLineBehavior extends SelectedViewBehavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept with its RelativePainter type so the pair-specific drawing calls need no cast.
     */
    public RelativePainter painter2;
    /**
     * previousMode and currentMode2 hold the last two selections, oldest first. After the first
     * tap following a reset, previousMode is still null, so only the fallback highlight is drawn.
     */
    public ViewNode previousMode;
    public ViewNode currentMode2;

    public RelativeLineBehavior(RelativePainter painter) {
        super(painter);
        Object[] params = {painter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15706288)) {
            PatchProxy.accessDispatch(params, this, redirect, 15706288);
            return;
        }
        this.painter2 = painter;
    }

    @Override
    public void draw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7038891)) {
            PatchProxy.accessDispatch(params, this, redirect, 7038891);
        } else if (this.previousMode != null && this.currentMode2 != null) {
            this.painter2.drawCurrentView(canvas, this.currentMode2);
            this.painter2.drawPreviousView(canvas, this.previousMode);
            Rect currentRect = this.currentMode2.getRect();
            Rect previousRect = this.previousMode.getRect();
            // Guide lines pass through the previous view's center. For example, with previous left
            // 20, width 60 and top 150, and current bottom 100, the vertical line runs from
            // (50,100) to (50,150).
            float centerX = ((float) previousRect.left) + (((float) previousRect.width()) / 2.0f);
            float centerY = ((float) previousRect.top) + (((float) previousRect.height()) / 2.0f);
            // Connect the facing edges of the two views where they do not overlap
            if (previousRect.top > currentRect.bottom) {
                this.painter2.drawLine(canvas, centerX, (float) currentRect.bottom, centerX, (float) previousRect.top, this.painter2.linePaint);
            }
            if (currentRect.top > previousRect.bottom) {
                this.painter2.drawLine(canvas, centerX, (float) previousRect.bottom, centerX, (float) currentRect.top, this.painter2.linePaint);
            }
            // Each axis is tested on its own. Views apart on both axes get one vertical and one
            // horizontal line, while views overlapping on an axis get no line for that axis.
            if (previousRect.left > currentRect.right) {
                this.painter2.drawLine(canvas, (float) previousRect.left, centerY, (float) currentRect.right, centerY, this.painter2.linePaint);
            }
            if (currentRect.left > previousRect.right) {
                this.painter2.drawLine(canvas, (float) previousRect.right, centerY, (float) currentRect.left, centerY, this.painter2.linePaint);
            }
            // drawRelation is called with the rects in both orders, so the relation is drawn from
            // each view's side.
            this.painter2.drawRelation(canvas, currentRect, previousRect);
            this.painter2.drawRelation(canvas, previousRect, currentRect);
        } else {
            // With fewer than two selections, the superclass paint is set to the theme color
            // before the superclass draws its single-view highlight.
            painter.paint.setColor(ViewInfoUtils.getResources2().getColor(ColorResources.pxe_theme_color));
            super.draw(canvas);
        }
    }

    @Override
    public void reset() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 66235)) {
            PatchProxy.accessDispatch(params, this, redirect, 66235);
            return;
        }
        // The superclass state is cleared first and then the pair, so the next draw takes the
        // single-view path.
        super.reset();
        this.previousMode = null;
        this.currentMode2 = null;
    }

    @Override
    public boolean onActionUp(MotionEvent motionEvent) {
        Object[] params = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16445672)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 16445672)).booleanValue();
        }
        // The superclass handles the tap first, and its currentMode is read afterwards. When that
        // is non-null, it becomes the newer of the pair and the older current becomes previous, so
        // a third tap drops the first selection. The callback is told after each shift, and false
        // is returned in every case.
        super.onActionUp(motionEvent);
        if (this.currentMode != null) {
            this.previousMode = this.currentMode2;
            this.currentMode2 = this.currentMode;
            if (this.callback != null) {
                this.callback.onTriggered();
            }
        }
        return false;
    }

    @Override
    public void release() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6514041)) {
            PatchProxy.accessDispatch(params, this, redirect, 6514041);
            return;
        }
        // Clears the pair the same way as reset, after the superclass has released its own state.
        super.release();
        this.previousMode = null;
        this.currentMode2 = null;
    }
}
