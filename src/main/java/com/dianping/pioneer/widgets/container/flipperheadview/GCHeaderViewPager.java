/*
 * A LinearLayout around an inflated ViewPager whose pages come from a HeaderDelegate, with an
 * optional extra head page before the data pages and an optional tail page after them. The inner
 * adapter maps pager positions to data indices, shifting by one when there is a head, and
 * getCurrentPage and setCurrentPage apply the same shift so that callers only deal in data
 * indices. A page-change listener keeps the pager from settling on the head or tail: it pulls the
 * pager back, tells the delegate when a drag went far enough past the start or the end, and
 * reports data-page changes through onPageChanged. setAdapter must run before the page methods,
 * since they read the adapter's delegate.
 */
package com.dianping.pioneer.widgets.container.flipperheadview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dianping.pioneer.LayoutIds;
import com.dianping.pioneer.ViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCHeaderViewPager extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewPager pager;
    public HeaderPagerAdapter adapter;

    public int getCurrentPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7051764)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7051764);
        }
        // Example: with a head, pager item 3 is data page 2.
        if (adapter.getDelegate().hasHead()) return pager.getCurrentItem() - 1;
        else return pager.getCurrentItem();
    }

    public void setAdapter(HeaderDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 16506946)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 16506946);
            return;
        }
        adapter.setDelegate(delegate);
        pager.setAdapter(adapter);
        // With a head, item 0 is the head page, so the pager starts on item 1, the first data
        // page.
        if (delegate.hasHead()) pager.setCurrentItem(1);
    }

    public void setCurrentPage(int page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, 10964022)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, 10964022);
            return;
        }
        if (adapter.getDelegate().hasHead()) pager.setCurrentItem(page + 1);
        else pager.setCurrentItem(page);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 6574879)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 6574879);
            return;
        }
        // The listener goes to the inner pager rather than this layout, so it receives the swipe
        // touches.
        pager.setOnTouchListener(l);
    }

    public GCHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13180321)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13180321);
            return;
        }
        inflate(context, LayoutIds.pioneer_widget_header_view_pager, this);
        pager = (ViewPager) findViewById(ViewIds.view_pager);
        adapter = new HeaderPagerAdapter();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // headTarget and tailTarget mark a drag far enough past the start or end, with -1
            // meaning none; lastPosition is the last data index reported to onPageChanged, -1
            // until the first report.
            int headTarget = -1, tailTarget = -1, lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The head and tail pages are extra pages; the pager is held back on the content pages
                if (adapter.getDelegate().hasHead() && position == 0) {
                    // Position 0 means the head is partly on screen, and setCurrentItem(1) holds
                    // the pager on the first data page. Example: with a ratio of 0.75, an offset
                    // of 0.6 (40% of the head showing) sets headTarget, while 0.9 clears it.
                    pager.setCurrentItem(1);
                    if (positionOffset < adapter.getDelegate().getRatio())
                        headTarget = 1;
                    else headTarget = -1;
                } else if (position == adapter.getCount() - 2 && adapter.getDelegate().hasTail()) {
                    // Example: 5 data pages with a head and a tail give a count of 7, so position
                    // 5 is the last data page dragged toward the tail; with a slide ratio of 0.75,
                    // any offset above 0.25 sets tailTarget.
                    pager.setCurrentItem(position);
                    if (positionOffset > 1 - adapter.getDelegate().getSlideRatio())
                        tailTarget = position;
                    else tailTarget = -1;
                }
                // Until a page has been reported, every scroll callback reports the current item
                // through onPageSelected.
                if (lastPosition == -1)
                    onPageSelected(pager.getCurrentItem());
            }

            @Override
            public void onPageSelected(int position) {
                // The head and tail are never reported as pages.
                if (adapter.getDelegate().hasHead() && position == 0)
                    return;
                else if (adapter.getDelegate().hasTail() && position == adapter.getCount() - 1)
                    return;
                if (adapter.getDelegate().hasHead()) {
                    // Reports only real changes of the data index, so the repeated calls from
                    // onPageScrolled and the snap-back setCurrentItem calls do not report a page
                    // twice.
                    if (lastPosition != position - 1) {
                        lastPosition = position - 1;
                        adapter.getDelegate().onPageChanged(lastPosition);
                    }
                } else if (!adapter.getDelegate().hasHead() && lastPosition != position) {
                    lastPosition = position;
                    adapter.getDelegate().onPageChanged(lastPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A marked overscroll is reported when the pager starts settling, before it comes
                // to rest.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    if (headTarget != -1)
                        adapter.getDelegate().onScrollPastStart(GCHeaderViewPager.this);
                    if (tailTarget != -1)
                        adapter.getDelegate().onScrollPastEnd(GCHeaderViewPager.this);
                }
                // Once the pager is idle it is put back on the first or last data page, and the
                // marks are cleared so the next drag starts fresh.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (headTarget != -1) {
                        pager.setCurrentItem(1);
                        headTarget = -1;
                    }
                    if (tailTarget != -1) {
                        pager.setCurrentItem(tailTarget);
                        tailTarget = -1;
                    }
                }
            }
        });
        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Page transforms are left entirely to the delegate; passing true makes the pager
                // draw its pages in reverse order.
                adapter.getDelegate().transformPage(page, position);
            }
        });
    }

    /**
     * Turns the delegate's data count plus the optional head and tail into pager positions; its
     * delegate must be set before the pager queries it.
     */
    public class HeaderPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public HeaderDelegate delegate;

        public HeaderPagerAdapter() {
            if (PatchProxy.isSupport(new Object[]{GCHeaderViewPager.this}, this, changeQuickRedirect, 13361427)) {
                PatchProxy.accessDispatch(new Object[]{GCHeaderViewPager.this}, this, changeQuickRedirect, 13361427);
            }
        }

        public HeaderDelegate getDelegate() {
            return delegate;
        }

        public void setDelegate(HeaderDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10951027)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10951027);
            }
            // Example: 3 data pages with a head and a tail give 5 positions: the head, data pages
            // 0 to 2, and the tail.
            int count = delegate.getDataCount();
            if (delegate.hasHead()) ++count;
            if (delegate.hasTail()) ++count;
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 12510294)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 12510294);
            }
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, 14075572)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, 14075572);
            }
            View view;
            // The head takes position 0 and the tail the last position; with a head, the data
            // index is position - 1.
            if (position == 0 && delegate.hasHead()) {
                view = delegate.createHeadView(container);
            } else if (position == getCount() - 1 && delegate.hasTail()) {
                view = delegate.createTailView(container);
            } else if (delegate.hasHead()) {
                view = delegate.createPageView(container, position - 1);
            } else {
                view = delegate.createPageView(container, position);
            }
            // The view itself serves as the page key, which isViewFromObject relies on when it
            // compares view and object.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 686901)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 686901);
                return;
            }
            // The delegate callback receives the raw pager position, not a data index.
            container.removeView((View) object);
            delegate.onItemDestroyed(container, position, object);
        }
    }

}
