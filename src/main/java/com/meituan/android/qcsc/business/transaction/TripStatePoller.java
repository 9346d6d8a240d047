package com.meituan.android.qcsc.business.transaction;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.qcsc.business.network.common.RequestCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.OrderRequestManager;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;

/**
 * What the ride pages' presenters share: an order's trip state polled through the order manager
 * while the page asks for it, each answer handed to {@link #updateTripInfo}, and the page's
 * pending callback run once the next answer has been taken.
 */
public abstract class TripStatePoller {
    public String orderId;
    public Runnable pendingDone;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            loadTripInfo();
        }
    };
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (isPolling()) {
                OrderManager.getInstance().setPoller(pollTask);
                OrderManager.getInstance().startPolling();
            }
        }
    };

    /** The page's screen, or null once the page is gone. */
    public abstract Activity getPageActivity();

    /** Whether a refresh may start polling again. */
    public abstract boolean isPolling();

    public abstract void updateTripInfo(TripInfo trip);

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void refreshOrder(long delay, Runnable done) {
        pendingDone = done;
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, Math.max(0L, delay));
    }

    public final void loadTripInfo() {
        Activity activity = getPageActivity();
        if (activity == null) {
            return;
        }
        OrderRequestManager.getInstance().requestTripInfo(orderId, activity, new RequestCallback<TripInfo>(activity) {
            @Override
            public void onSuccess(TripInfo trip) {
                updateTripInfo(trip);
            }
        });
    }

    /** The page's pending callback, once. */
    public final void runPendingDone() {
        Runnable done = pendingDone;
        pendingDone = null;
        if (done != null) {
            done.run();
        }
    }

    public void stopPolling() {
        handler.removeCallbacks(refreshTask);
        OrderManager.getInstance().stopPolling();
    }
}
