/*
 * Narrows white-screen detection to the activity's web view. shouldScreenshot must run first: it
 * finds the first WebCompatView under the decor view, stores it in webViewRef, and skips the
 * screenshot when the content is taller than the view. checkRect then reads the stored view to
 * give the window area to capture. Failures in either step go to the inherited cancel callback.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.titans.adapter.base.white.Logger;
import com.sankuai.titans.protocol.utils.ActivityUtils;
import com.sankuai.titans.protocol.webcompat.WebCompatView;

import java.lang.ref.WeakReference;

/**
 * screenshot web view when detecting a white screen
 */
public class WebViewScreenshotObserver extends WhiteScreenObserver {

    public WebViewScreenshotObserver(WhiteScreenConfig config, Logger logger, long startTimestamp, WeakReference<android.app.Activity> activityHolder) {
        super(config, logger, startTimestamp, activityHolder);
    }

    /**
     * Depth-first search in child order that returns the first WebCompatView reached, so a match
     * nested inside an earlier sibling wins over a shallower one in a later sibling; it returns
     * null when there is none.
     */
    public static View findWebViewIn(ViewGroup parentView) {
        int n = parentView.getChildCount();
        for (int i = 0; i < n; i++) {
            View nextChild = parentView.getChildAt(i);
            if (nextChild instanceof WebCompatView) {
                return nextChild;
            } else if (nextChild instanceof ViewGroup) {
                View result = findWebViewIn((ViewGroup) nextChild);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public static View findActivityWebView(Activity activity) {
        if (!ActivityUtils.isValid(activity)) {
            return null;
        }
        return findWebViewIn((ViewGroup) (activity.getWindow().getDecorView()));
    }

    /**
     * Set only by shouldScreenshot and held weakly, so checkRect cancels if it runs first or after
     * the view has been collected.
     */
    public WeakReference<View> webViewRef;

    @Override
    public Rect checkRect() {
        Rect rect;
        try {
            View webView = webViewRef == null ? null : webViewRef.get();
            if (webView == null) {
                cancelCallback.onResult(true, "fail to find WebView in activity");
                return null;
            }
            final int[] loc = new int[2];
            webView.getLocationInWindow(loc);

            int left = loc[0], top = loc[1];
            int right = left + webView.getMeasuredWidth();
            int bottom = top + webView.getMeasuredHeight();

            //remove the space line between status-bar and webView !!!!
            int DP_3 = (int) (activityHolder.get().getApplicationContext().getResources().getDisplayMetrics().density * 3 + 0.5f);
            // DP_3 is 3 dp in whole pixels, rounded: at density 2.75, 2.75 * 3 + 0.5 = 8.75, which
            // is cast to 8, so the top edge moves down 8 pixels.
            top += DP_3;

            rect = new Rect(left, top, right, bottom);
        } catch (Throwable e) {
            cancelCallback.onResult(null, "checkRect error: " + e.getCause() + " " + Log.getStackTraceString(e));
            return null;
        }
        return rect;
    }

    /**
     * 页面可滚动，没必要总是截屏
     */
    @Override
    public boolean shouldScreenshot() {
        boolean dangerous = true;
        try {
            View webView = findActivityWebView(activityHolder.get());
            if (webView == null) {
                cancelCallback.onResult(true, "fail to find WebView in activity");
                return false;
            }
            webViewRef = new WeakReference<>(webView);
            WebCompatView webCompatView = (WebCompatView) webView;
            // The content height minus 10 is scaled by getScale; for example, 700 at scale 2.0
            // gives 1380, which exceeds a 1200-pixel view, so the page counts as scrollable and no
            // screenshot is taken.
            int realHeight = (int) Math.floor((webCompatView.getContentHeight() - 10) * webCompatView.getScale());
            dangerous = realHeight > webView.getHeight();
            if (dangerous) {
                cancelCallback.onResult(false, "WebView content height > WebView height");
            }
        } catch (Throwable e) {
            cancelCallback.onResult(true, "shouldScreenshot error: " + Log.getStackTraceString(e));
            return false;
        }

        return !dangerous;
    }
}
