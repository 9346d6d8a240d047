/*
 * No-op behavior. Down, move, draw and release do nothing, and both touch hooks return false. Only
 * the inherited action-up node picking and reset have any effect.
 */
package com.meituan.android.uitool.base.behavior;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.meituan.android.uitool.base.painter.MeasurePainter;

public class EmptyBehavior extends BaseBehavior {

    public EmptyBehavior(MeasurePainter painter) {
        super(painter);
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void release() {
    }


}
