package com.meituan.android.paycommon.lib.widgets;

import com.meituan.android.pay.widget.LoadingCircleWithCenterImageView;

/**
 * Holds the view and, when run, passes it to LoadingCircleWithCenterImageView.startRotation;
 * create returns a new instance each call.
 */
public final class LoadingCircleRunnable implements Runnable {
    public final LoadingCircleWithCenterImageView view;

    public LoadingCircleRunnable(LoadingCircleWithCenterImageView loadingCircleWithCenterImageView) {
        this.view = loadingCircleWithCenterImageView;
    }

    public static Runnable create(LoadingCircleWithCenterImageView loadingCircleWithCenterImageView) {
        return new LoadingCircleRunnable(loadingCircleWithCenterImageView);
    }

    @Override
    public void run() {
        LoadingCircleWithCenterImageView.startRotation(this.view);
    }
}
