/*
 * Restarts the guide ring's pulse. When one cycle of the cell view's ring AnimatorSet ends, a
 * RingRestartTask queued on the ring view starts the next cycle; the other callbacks do nothing.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.animation.Animator;
import android.view.View;

public class RingAnimListener implements Animator.AnimatorListener {

    public final UiBaseCarCellView cellView;
    public final View ringView;

    public RingAnimListener(UiBaseCarCellView cellView, View ringView) {
        this.cellView = cellView;
        this.ringView = ringView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting waits to restart until this end callback has returned.
        ringView.post(new RingRestartTask(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
