/*
 * Tracks its own height to detect the soft keyboard opening or closing and notifies registered
 * OnResizeListeners. onMeasure turns the height spec into a height and hands it to updateHeight,
 * which takes the first value as a baseline and after that stores each change in heightDiff and
 * calls dispatchResize. A shrink is reported as shown and growth as hidden. With a translucent
 * status bar the height comes from the window's visible display frame instead. When monitoring is
 * on in the other Activity case, onMeasure can force the height spec to maxParentHeight, the
 * height onSizeChanged recorded, so the layout keeps its full size.
 */
package com.meituan.android.phoenix.imui.chatkit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class SoftMonitorLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 or less means there is no baseline yet, and the next height becomes the baseline without
     * any notification.
     */
    public int lastHeight;
    public boolean keyboardShown;
    /**
     * The absolute change between the last two heights, passed to listeners as the keyboard
     * height.
     */
    public int heightDiff;
    public Context context;
    public String tag = SoftMonitorLayout.class.getSimpleName();
    /**
     * 0 until onSizeChanged records a height; after that it changes only while monitoring is
     * disabled.
     */
    public int maxParentHeight = 0;
    public ArrayList<Integer> HeightHistory = new ArrayList<>();
    /**
     * When false, the non-translucent Activity path measures without tracking, and onSizeChanged
     * keeps refreshing maxParentHeight.
     */
    public boolean monitorEnabled = true;


    public interface OnResizeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public ArrayList<OnResizeListener> resizeListeners = new ArrayList<>();

    public SoftMonitorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7302512)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7302512);
            return;
        }
        this.context = context;
    }

    public final void dispatchResize(int currentheight) {
        if (PatchProxy.isSupport(new Object[]{currentheight}, this, changeQuickRedirect, 1742977)) {
            PatchProxy.accessDispatch(new Object[]{currentheight}, this, changeQuickRedirect, 1742977);
            return;
        }
        // An unchanged height notifies nobody and leaves keyboardShown as it is.
        if (currentheight == lastHeight) {
            return;
        }

        // Equal heights returned above, so this is true only when the height shrank, which counts
        // as the keyboard showing; growth counts as it hiding.
        boolean hasShown = currentheight <= lastHeight;
        if (hasShown) {
            if (resizeListeners != null) {
                for (OnResizeListener l : resizeListeners) {
                    l.onKeyboardShown(heightDiff);
                }
            }
        } else {
            if (resizeListeners != null) {
                for (OnResizeListener l : resizeListeners) {
                    l.onKeyboardHidden(heightDiff);
                }
            }
        }

        keyboardShown = hasShown;
    }

    /**
     * Turns one height sample into at most one notification; e.g. a baseline of 1800 followed by
     * 1000 gives heightDiff 800 and onKeyboardShown(800), and 1800 again gives
     * onKeyboardHidden(800).
     */
    public void updateHeight(int currentHeight) {
        if (PatchProxy.isSupport(new Object[]{currentHeight}, this, changeQuickRedirect, 12706179)) {
            PatchProxy.accessDispatch(new Object[]{currentHeight}, this, changeQuickRedirect, 12706179);
            return;
        }

        boolean isTransparentStatusBar;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            isTransparentStatusBar = UiUtils.isTranslucentStatusBar(activity);
        } else {
            isTransparentStatusBar = false;
        }
        // With a translucent status bar the passed height is discarded and replaced by the height
        // of the visible display frame.
        if (isTransparentStatusBar) {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            currentHeight = r.bottom - r.top;
            if (lastHeight <= 0) {
                lastHeight = currentHeight;
                return;
            }
        } else {
            // Negative samples are ignored; the translucent branch does not need this check
            // because the frame height replaces the input.
            if (currentHeight < 0) return;
            if (lastHeight <= 0) {
                lastHeight = currentHeight;
                return;
            }
        }
        heightDiff = Math.abs(currentHeight - lastHeight);
        dispatchResize(currentHeight);
        // The baseline moves only after dispatch, so dispatchResize compares against the previous
        // height.
        lastHeight = currentHeight;
    }


    /**
     * Returns the spec's size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so an unconstrained
     * pass hands 0 to updateHeight.
     */
    public final int resolveHeight(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{measureSpec}, this, changeQuickRedirect, 7813492)) {
            return (int) PatchProxy.accessDispatch(new Object[]{measureSpec}, this, changeQuickRedirect, 7813492);
        }
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.UNSPECIFIED:
            default:
                return 0;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 14318080)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 14318080);
            return;
        }
        boolean isTransparentStatusBar;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            isTransparentStatusBar = UiUtils.isTranslucentStatusBar(activity);
        } else {
            isTransparentStatusBar = false;
        }
        // Outside an Activity, or with a translucent status bar, heights are tracked and the
        // original specs are kept.
        if (!(context instanceof Activity) || isTransparentStatusBar) {
            int specSize = resolveHeight(heightMeasureSpec);
            updateHeight(specSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With monitoring off nothing is tracked on this path.
            if (!monitorEnabled) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int specSize = resolveHeight(heightMeasureSpec);
            updateHeight(specSize);
            final int specMode = MeasureSpec.getMode(heightMeasureSpec);
            // Once onSizeChanged has recorded a height, the height spec is rebuilt in its original
            // mode.
            if (maxParentHeight != 0) {
                int height = maxParentHeight;
                if (UiUtils.hasNavigationBar(context)) {
                    height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, specMode);
                } else {
                    // Without a navigation bar the layout is measured at the recorded height and
                    // not at the shrunken one the parent offers.
                    height = MeasureSpec.makeMeasureSpec(height, specMode);
                }
                super.onMeasure(widthMeasureSpec, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 8529699)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, 8529699);
            return;
        }
        logDebug("onSizeChanged mMaxParentHeight : " + maxParentHeight + ", h ：" + h);
        // Keeps the first height it sees, and takes every new height while monitoring is disabled.
        if (maxParentHeight == 0 || !monitorEnabled) {
            maxParentHeight = h;
        }
    }

    public void setOnResizeListener(OnResizeListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 3600215)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 3600215);
            return;
        }
        // Duplicates are ignored, so a listener gets one call per change; getOnResizeListeners
        // returns this same list, not a copy.
        if (!resizeListeners.contains(l)) {
            resizeListeners.add(l);
        }
    }

    public final void logDebug(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 9464373)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 9464373);
            return;
        }
        ImLogger.logWarning(tag + " " + msg);
    }

    public ArrayList<OnResizeListener> getOnResizeListeners() {
        return resizeListeners;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, 9313659)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, 9313659);
            return;
        }

        super.onLayout(changed, l, t, r, b);
    }

    public void setMonitorEnable(boolean monitorEnable) {
        this.monitorEnabled = monitorEnable;
    }


}
