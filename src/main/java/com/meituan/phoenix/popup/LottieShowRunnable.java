/*
 * Runs on the main thread after a Lottie popup has loaded. It fills the operation view with the
 * lottieImage name and the closeable flag, has HomePopupManager show the window, and records a
 * view event.
 */
package com.meituan.phoenix.popup;

import android.app.Activity;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.R;

public class LottieShowRunnable implements Runnable {
    public final LottieLoadCallback callback;

    public LottieShowRunnable(LottieLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity ends the run here, so neither the window nor the view
        // event appears.
        if (HomePopupManager.getContext(callback.homePopupManager) instanceof Activity && (((Activity)
                HomePopupManager.getContext(callback.homePopupManager)).isFinishing() || ((Activity) HomePopupManager.getContext(callback.homePopupManager)).isDestroyed
                ())) {
            return;
        }
        String url = (String) callback.popupResult.getMaterialJson().get("lottieImage");
        callback.operationView.updateContent(url, callback.popupResult.isCloseable(), callback.useLottie);
        HomePopupManager.showPopupWindowDeferred(callback.homePopupManager, callback.popupWindow, callback.operationView);
        // The event carries the trace id in the same way as the plain image path in
        // showOperationPopup.
        if (HomePopupManager.getContext(callback.homePopupManager) != null) {
            AnalyticsHelper.sendModelViewWithParams(HomePopupManager.getContext(callback.homePopupManager), R
                            .string.phx_cid_guest_main_page,
                    R.string.phx_bid_pop_up_window_mv, "ad_delivery_id", callback.popupResult
                            .getPopTraceId(), "type", "房东首页_" + callback.popupResult
                            .getPopTraceId());
        }
    }
}
