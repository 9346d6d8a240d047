/*
 * Reports soft-keyboard show and hide by comparing, on each global layout pass, the window's
 * visible frame with the usable screen height. The caller fills the public fields (enabled,
 * activity, screenHeight, statusBarHeight, listener) and registers this object as a global-layout
 * listener. The private shown flag carries the last reported state from one pass to the next.
 */
package com.meituan.phoenix.guest.review.publish.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Tells its listener when the soft keyboard comes up or goes (the window's visible height falls
 * below four fifths of the screen's, less the status bar) while it is enabled.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean shown);
    }

    public boolean enabled;
    public Activity activity;
    public int statusBarHeight;
    public int screenHeight;
    public View contentView;
    public ViewGroup.LayoutParams contentLayoutParams;
    public int originalHeight;
    public KeyboardStateListener listener;
    private boolean shown;

    /**
     * Looks up the platform's status_bar_height dimension by name. When the resource id is not
     * found (0), this returns 0 and the threshold then uses the whole screen height.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void onGlobalLayout() {
        // Without a positive screen height the threshold would be zero or negative, and the
        // keyboard could never count as shown.
        if (!enabled || activity == null || screenHeight <= 0) {
            return;
        }
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        // Example: screenHeight 2000 and statusBarHeight 80 give 1920 * 4 / 5 = 1536 by integer
        // division, so a visible height of 1200 is shown and 1900 is hidden. An empty frame counts
        // as hidden.
        boolean nowShown = visible.height() > 0 && visible.height() < (screenHeight - statusBarHeight) * 4 / 5;
        // Only a change of state is reported, so many layout passes with the keyboard up call the
        // listener once.
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                listener.onKeyboardStateChanged(shown);
            }
        }
    }
}
