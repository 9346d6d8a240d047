/*
 * Unlike React Native, which asserts the UI thread on removal, this stub checks no thread.
 */
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for React Native's ViewGroupManager: the manager of a view that holds JavaScript children. */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {

    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }

    public int getChildCount(T parent) {
        return parent.getChildCount();
    }

    public View getChildAt(T parent, int index) {
        return parent.getChildAt(index);
    }

    public void removeViewAt(T parent, int index) {
        parent.removeViewAt(index);
    }

    public void removeAllViews(T parent) {
        for (int i = getChildCount(parent) - 1; i >= 0; i--) {
            removeViewAt(parent, i);
        }
    }

    public boolean needsCustomLayoutForChildren() {
        return false;
    }
}
