/*
 * Resizes an activity's root content view when the soft keyboard takes up part of the window. A
 * global layout listener on the first child of the content FrameLayout records that child's height
 * on the first layout. On every layout after that, it compares the visible display frame with the
 * root view height and sets the child's layout height to either the visible part or the recorded
 * height. install is the entry point, and the registered listener refers to the instance, so
 * callers need not keep it.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardAdjuster {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public View contentChild;
    public int contentHeight;
    public FrameLayout.LayoutParams contentLayoutParams;
    public boolean needsUpdate;
    public int previousFrameHeight;
    public int statusBarHeight;

    public final int getVisibleHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 3359298)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, 3359298)).intValue();
        }
        Rect rect = new Rect();
        this.contentChild.getWindowVisibleDisplayFrame(rect);
        // Height of the window's visible frame, which shrinks while the keyboard covers part of
        // the window.
        return rect.bottom - rect.top;
    }

    public KeyboardAdjuster(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(new Object[]{activity}, this, redirect, 2305160)) {
            this.needsUpdate = true;
            int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Read once here and added back whenever the content is shrunk.
            this.statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
            this.activity = activity;
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(16908290);
            this.contentChild = frameLayout.getChildAt(0);
            this.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Remember the content's original height on the first layout pass
                    if (KeyboardAdjuster.this.needsUpdate) {
                        KeyboardAdjuster.this.contentHeight = KeyboardAdjuster.this.contentChild.getHeight();
                        KeyboardAdjuster.this.needsUpdate = false;
                    }
                    KeyboardAdjuster.this.resizeContent();
                }
            });
            this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentChild.getLayoutParams();
        } else {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, 2305160);
        }
    }

    public final void resizeContent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 68831)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 68831);
            return;
        }
        int visibleHeight = getVisibleHeight();
        // Only a change in visible height triggers a resize, so the layout pass caused by
        // requestLayout below does not resize again.
        if (visibleHeight != this.previousFrameHeight) {
            int height = this.contentChild.getRootView().getHeight();
            int hiddenHeight = height - visibleHeight;
            // Treat the keyboard as shown when it hides more than a quarter of the root view
            if (hiddenHeight > height / 4) {
                this.contentLayoutParams.height = (height - hiddenHeight) + this.statusBarHeight;
            } else {
                this.contentLayoutParams.height = this.contentHeight;
            }
            this.contentChild.requestLayout();
            this.previousFrameHeight = visibleHeight;
        }
    }

    public static void install(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirect, 8444349)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, redirect, 8444349);
        } else {
            // The instance is not stored; only the listener registered in its constructor refers
            // to it.
            new KeyboardAdjuster(activity);
        }
    }
}
