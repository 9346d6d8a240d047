// Stand-in for the magic-page SDK's anchor polling: looks for the view tagged with the anchor's name
// on the container's screen, tells its rect once it shows, then watches it while the layer shows.
package com.sankuai.magicpage.contanier.polling;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class PollingManager {
    private final View container;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PollingManager(View container) {
        this.container = container;
    }

    public void startPolling(final String anchor, final int interval, final int times, final int showingInterval,
            final int showingPeriod, final Rect effectiveArea, final PollingCallback callback) {
        handler.post(new Runnable() {
            int tries;
            long shownSince = -1;

            @Override
            public void run() {
                Rect rect = find(anchor, effectiveArea);
                if (shownSince < 0) {
                    if (rect != null) {
                        shownSince = System.currentTimeMillis();
                        callback.onAnchorRect(rect);
                        handler.postDelayed(this, showingInterval);
                    } else if (++tries >= times) {
                        callback.onAnchorRect(null);
                    } else {
                        handler.postDelayed(this, interval);
                    }
                } else if (rect == null) {
                    callback.onAnchorEvent("invalid");
                } else if (System.currentTimeMillis() - shownSince < showingPeriod) {
                    handler.postDelayed(this, showingInterval);
                }
            }
        });
    }

    public void stopPolling() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The anchor's rect on screen when it shows within the screen less the area's insets, else null. */
    private Rect find(String anchor, Rect insets) {
        View root = container.getRootView();
        View view = root.findViewWithTag(anchor);
        Rect rect = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return null;
        }
        Rect area = new Rect(insets.left, insets.top, root.getWidth() - insets.right, root.getHeight() - insets.bottom);
        return Rect.intersects(area, rect) ? rect : null;
    }
}
