package com.facebook.react.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the container's React scroll view (shrunk name) that can scroll a nested scroll
 * view: O binds the nested view with the given tag up to a maximum offset, c0 unbinds it. The
 * bindings and switches are kept; no nested scrolling is rendered here.
 */
public class e extends ScrollView {
    private final Map<String, Integer> nestedViews = new HashMap<>();
    private boolean verticalOnly;
    private boolean pullDown;

    public e(Context context) {
        super(context);
    }

    /** How far the content can scroll: its height beyond this view's inner height. */
    public int getMaxVerticalScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    public void O(String nestedViewTag, int maxOffset) {
        nestedViews.put(nestedViewTag, maxOffset);
    }

    public void c0(String nestedViewTag) {
        nestedViews.remove(nestedViewTag);
    }

    public void setVerticalOnly(boolean verticalOnly) {
        this.verticalOnly = verticalOnly;
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }
}
