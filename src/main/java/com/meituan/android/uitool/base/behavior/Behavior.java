/*
 * Contract for a touch behavior: three touch hooks that return booleans, canvas drawing, and two
 * teardown calls, release and reset.
 */
package com.meituan.android.uitool.base.behavior;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface Behavior {

    boolean onTouchDown(MotionEvent event);

    boolean onTouchMove(MotionEvent event);

    boolean onActionUp(MotionEvent event);

    void draw(Canvas canvas);

    void release();

    void reset();
}
