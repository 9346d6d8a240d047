/*
 * Runnable posted by RingAnimListener that starts a fresh ring pulse cycle on the stored cell
 * view, using the stored ring view.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

public class RingRestartTask implements Runnable {

    public final RingAnimListener listener;

    public RingRestartTask(RingAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.cellView.startRingAnim(listener.ringView);
    }
}
