/*
 * Abstract callbacks that supply GCHeaderViewPager's pages and react to its paging: whether head
 * and tail pages exist and how to build them, the data count and the page views, page transforms,
 * data-page changes, and drags past either end. getRatio is the head-pull threshold, and
 * getSlideRatio derives the tail threshold from it.
 */
package com.dianping.pioneer.widgets.container.flipperheadview;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class HeaderDelegate {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract boolean hasHead();

    public abstract View createHeadView(ViewGroup container);

    public abstract boolean hasTail();

    public abstract View createTailView(ViewGroup container);

    public abstract int getDataCount();

    public abstract View createPageView(ViewGroup container, int position);

    /**
     * An optional hook that does nothing by default; position is the raw pager position.
     */
    public void onItemDestroyed(ViewGroup container, int position, Object item) {
    }

    public abstract void transformPage(View view, float position);

    public abstract void onPageChanged(int position);

    public float getSlideRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2618782)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2618782);
        }
        // Falls back to 0.75 when the ratio lies outside (0, 1)
        float result = 0.75f;
        // Example: a ratio of 0.6 is returned as it is, while 0 or 1.2 give 0.75.
        if (getRatio() < 1 && getRatio() > 0) {
            result = getRatio();
        }
        return result;
    }

    public abstract float getRatio();

    public abstract void onScrollPastEnd(ViewGroup vp);

    public abstract void onScrollPastStart(ViewGroup vp);
}
