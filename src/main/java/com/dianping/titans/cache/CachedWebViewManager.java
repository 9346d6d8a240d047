/*
 * Holds the static URL queue for CachedWebView and manages the single overlay window that hosts
 * it. Callers must push URLs before calling createWebViewWindow, which returns without creating
 * anything while the queue is empty. The web view then pops URLs with pullUrl and calls
 * removeWebViewWindow when none are left. Only the queue is guarded by mLock; the view, the layout
 * params and the cached WindowManager are plain static fields.
 */
package com.dianping.titans.cache;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.LinkedList;

public class CachedWebViewManager {
    private static final int VIEW_WIDTH = 1;
    private static final int VIEW_HEIGHT = 1;
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams webviewWindowParams;
    private static CachedWebView fakeWebView;
    /**
     * Used as a stack: push and pop both work on the head, so the most recently pushed URL is
     * loaded first.
     */
    private static LinkedList<String> urls = new LinkedList<>();
    private static Object mLock = new Object();

    public static void createWebViewWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);

        // At most one web view exists at a time; while one is set, further calls do nothing.
        if (fakeWebView == null) {
            synchronized (mLock) {
                if (null == urls || urls.isEmpty()) {
                    return;
                }
            }
            // Its constructor already pops the first URL and starts loading before the window is
            // added.
            fakeWebView = new CachedWebView(context);
            if (webviewWindowParams == null) {
                // A tiny overlay window that hosts the web view loading queued urls
                webviewWindowParams = new WindowManager.LayoutParams();
                webviewWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                webviewWindowParams.format = PixelFormat.RGBA_8888;
                // The 1x1 window at the top-left corner takes neither focus nor touches.
                webviewWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                webviewWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                webviewWindowParams.width = VIEW_WIDTH;
                webviewWindowParams.height = VIEW_HEIGHT;
                webviewWindowParams.x = 0;
                webviewWindowParams.y = 0;
            }

            // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the view still loads
            // its URLs but is never attached, and isWindowShowing reports true until removal.
            if (ContextCompat.checkSelfPermission(context, "android.permission.SYSTEM_ALERT_WINDOW") == 0) {
                windowManager.addView(fakeWebView, webviewWindowParams);
            }
        }
    }

    public static void removeWebViewWindow(Context context) {
        if (null != fakeWebView) {
            WindowManager windowManager = getWindowManager(context);
            // A view that was never added is only dropped, not passed to removeView.
            if (fakeWebView.getParent() != null) {
                windowManager.removeView(fakeWebView);
            }
            fakeWebView = null;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        // The WindowManager from the first context is cached and reused for all later calls,
        // whatever context they pass.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public static boolean isWindowShowing() {
        return fakeWebView != null;
    }

    public static void pushUrl(String url) {
        synchronized (mLock) {
            if (null == urls) {
                urls = new LinkedList<>();
            }
            urls.push(url);
        }
    }

    public static String pullUrl() {
        String url = null;
        synchronized (mLock) {
            // Returns null on an empty queue, which CachedWebView treats as the end of the chain.
            if (null != urls && urls.size() != 0) {
                url = urls.pop();
            }
        }

        return url;
    }
}
