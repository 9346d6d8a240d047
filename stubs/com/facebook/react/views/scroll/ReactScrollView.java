package com.facebook.react.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the container's React scroll view that can scroll a nested scroll
 * view: bindNestedScrollView binds the nested view with the given tag up to a maximum offset,
 * unbindNestedScrollView unbinds it. The
 * bindings and switches are kept; no nested scrolling is rendered here.
 */
public class ReactScrollView extends ScrollView {
    private final Map<String, Integer> nestedViews = new HashMap<>();
    private boolean verticalOnly;
    private boolean pullDown;

    public ReactScrollView(Context context) {
        super(context);
    }

    /** How far the content can scroll: its height beyond this view's inner height. */
    public int getMaxVerticalScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    public void bindNestedScrollView(String nestedViewTag, int maxOffset) {
        nestedViews.put(nestedViewTag, maxOffset);
    }

    public void unbindNestedScrollView(String nestedViewTag) {
        nestedViews.remove(nestedViewTag);
    }

    public void setVerticalOnly(boolean verticalOnly) {
        this.verticalOnly = verticalOnly;
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }
}
