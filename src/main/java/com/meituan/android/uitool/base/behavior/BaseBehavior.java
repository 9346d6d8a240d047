/*
 * Base for touch behaviors that track three picked view nodes: last, pending and current. On
 * action up, ViewPicker is asked for the views under the touch point, given the last and pending
 * nodes. A three-element result shifts all three fields and notifies the mode listener. Subclasses
 * supply touch down, move, draw and release.
 */
package com.meituan.android.uitool.base.behavior;

import android.util.Log;
import android.view.MotionEvent;

import com.meituan.android.uitool.base.painter.MeasurePainter;
import com.meituan.android.uitool.helper.ViewPicker;
import com.meituan.android.uitool.helper.mode.ViewNode;

public abstract class BaseBehavior implements Behavior {

    public ViewNode lastMode;
    public ViewNode pendingMode;
    public ViewNode currentMode;

    public MeasurePainter painter;
    public ModeChangeListener modeListener;
    public BehaviorCallback callback;

    public BaseBehavior(MeasurePainter painter) {
        this.painter = painter;
    }

    public interface ModeChangeListener {
        void onModeChanged(ViewNode node);
    }

    @Override
    public void reset() {
        lastMode = null;
        pendingMode = null;
        currentMode = null;
        // The painter is dropped too, so a reset behavior has no painter until one is assigned
        // again.
        painter = null;
        modeListener = null;
        callback = null;
    }

    @Override
    public boolean onActionUp(MotionEvent event) {
        try {
            ViewNode[] nodes = ViewPicker.getInstance().findViewsAt(
                    event.getX(), event.getY(), lastMode, pendingMode);
            // A null result or any length other than three leaves all three fields unchanged and
            // notifies nobody.
            if (nodes != null && nodes.length == 3) {
                lastMode = nodes[0];
                pendingMode = nodes[1];

                currentMode = nodes[2];

                if (modeListener != null) {
                    modeListener.onModeChanged(currentMode);
                }

            }
        } catch (Exception ignore) {
            // An exception from picking leaves the nodes unchanged; it is only logged.
            Log.e("", "PxeBaseBehavior onActionUp error!");
        }

        // Always false, whatever was picked.
        return false;
    }

    public void setCallback(BehaviorCallback callback) {
        this.callback = callback;
    }

    public void setModeListener(ModeChangeListener listener) {
        this.modeListener = listener;
    }

    public interface BehaviorCallback {
        void onTriggered();
    }
}
