/*
 * Detects the soft keyboard opening and closing by listening to every global layout of a root view
 * and comparing the view's height with the bottom of the window's visible frame. The constructor
 * registers the listener at once, and unregister removes it and drops all listeners. A
 * notification fires only when keyboardVisible flips. Example: a height of 2000, a visible bottom
 * of 1200 and a navigation bar of 100 give a difference of 800; since 700 is over 5, listeners
 * receive 800.
 */
package com.meituan.android.uitool.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘弹出观察者
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public View rootView;
    public boolean keyboardVisible;
    public int keyboardHeight;

    public List<KeyboardStateListener> listeners = new LinkedList<KeyboardStateListener>();

    public KeyboardObserver(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * The caller supplies the starting state, so the first layout reports a hide rather than a
     * show when the keyboard is already open.
     */
    public KeyboardObserver(View activityRootView, boolean keyboardVisible) {
        this.rootView = activityRootView;
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void unregister() {
        // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal, so
        // the removal is skipped in that case.
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        listeners.clear();
    }

    public final void notifyKeyboardHidden() {
        for (KeyboardStateListener listener : listeners) {
            if(listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public final void notifyKeyboardShown(int keyboardHeight) {
        // This is stored before any listener runs and is not reset when the keyboard hides.
        this.keyboardHeight = keyboardHeight;
        for (KeyboardStateListener listener : listeners) {
            if(listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleDisplayFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        int navBarHeight = DisplayUtils.getNavigationBarHeight();
        int heightDifference = rootView.getHeight() - visibleDisplayFrame.bottom;
        // The navigation bar height is subtracted only for this test, and the 5-pixel margin
        // absorbs small layout gaps.
        if (!keyboardVisible && heightDifference - navBarHeight > 5) {
            keyboardVisible = true;
            notifyKeyboardShown(heightDifference);
        } else if (keyboardVisible && heightDifference - navBarHeight <= 5) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }


}
