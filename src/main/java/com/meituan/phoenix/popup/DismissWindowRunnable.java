/*
 * Runs on the main thread after a Lottie load fails, and dismisses the callback's popup window if
 * it holds one.
 */
package com.meituan.phoenix.popup;

public class DismissWindowRunnable implements Runnable {
    public final LottieLoadCallback callback;

    public DismissWindowRunnable(LottieLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.popupWindow != null) {
            callback.popupWindow.dismiss();
        }
    }
}
