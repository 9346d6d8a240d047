/*
 * Pages through the views of a HeaderPageProvider in an inner ViewPager, with an optional extra
 * header page at position 0 and footer page at the last position. HeaderPagerAdapter maps pager
 * positions to provider item indices, shifting by one when a header exists, and getCurrentPage and
 * setCurrentPage apply the same shift. A page change listener keeps the pager off the header and
 * footer pages: scrolling far enough into one arms a pending trigger, the provider's
 * onHeaderTriggered or onFooterTriggered fires once the pager starts settling, and the pager is
 * sent back to a real item. The provider starts null, so setAdapter must run before any scrolling
 * or any call that reads it.
 */
package com.dianping.bizcomponent.widgets.container.headview.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dianping.bizcomponent.BizIds;
import com.dianping.bizcomponent.BizLayoutIds;
import com.dianping.bizcomponent.widgets.container.headview.adapter.HeaderPageProvider;
import com.dianping.util.DpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BizHeaderViewPager extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pager position, header page included, recorded when a drag starts and passed to
     * onPageDragStart.
     */
    public int pageIndex;
    public HeaderPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    public class HeaderPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by setAdapter; every adapter method dereferences it.
         */
        public HeaderPageProvider provider;

        public HeaderPagerAdapter() {
            Object[] objArr = {BizHeaderViewPager.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15936189)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15936189);
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12787555)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12787555);
                return;
            }
            // The page view is removed from the container before the provider is told, so the
            // provider receives it already detached.
            viewGroup.removeView((View) obj);
            this.provider.destroyItem(viewGroup, i, obj);
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3230932)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3230932)).intValue();
            }
            // Header and footer each take one extra page
            int count = this.provider.getCount();
            // Example: 3 items with both header and footer give 5 pages: header at 0, items at 1
            // to 3, footer at 4.
            if (this.provider.hasHeader()) {
                count++;
            }
            if (this.provider.hasFooter()) {
                return count + 1;
            }
            return count;
        }

        @Override
        public int getItemPosition(Object obj) {
            // -2 is PagerAdapter.POSITION_NONE, so on each notifyDataSetChanged the ViewPager
            // drops and re-instantiates every live page instead of keeping any.
            return -2;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Object[] objArr = {view, obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1049574)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1049574)).booleanValue();
            }
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7881584)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7881584);
            }
            // Header is checked first, then footer, then items. With a header, 3 items and a
            // footer, position 0 gives getHeaderView, 4 gives getFooterView and 2 gives
            // getItemView(1); without a header, position 2 gives getItemView(2).
            View view = (i != 0 || !this.provider.hasHeader()) ? (i != getCount() - 1 || !this.provider.hasFooter()) ? this.provider.hasHeader() ? this.provider.getItemView(viewGroup, i - 1) : this.provider.getItemView(viewGroup, i) : this.provider.getFooterView(viewGroup) : this.provider.getHeaderView(viewGroup);
            viewGroup.addView(view, 0);
            return view;
        }

        public void setProvider(HeaderPageProvider headerPageProvider) {
            this.provider = headerPageProvider;
        }

        public HeaderPageProvider getProvider() {
            return this.provider;
        }
    }

    public BizHeaderViewPager(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10965417)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10965417);
        }
    }

    public int getCurrentPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10723128)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10723128)).intValue();
        }
        // Turns the pager position into a provider index: with a header, position 1 gives 0 and
        // the header page itself gives -1.
        if (this.pagerAdapter.getProvider().hasHeader()) {
            return this.viewPager.getCurrentItem() - 1;
        }
        return this.viewPager.getCurrentItem();
    }

    public void setAdapter(HeaderPageProvider headerPageProvider) {
        Object[] objArr = {headerPageProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10103359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10103359);
            return;
        }
        // The provider is stored before the adapter is attached because ViewPager.setAdapter reads
        // getCount, which dereferences it. With a header, the pager then moves to position 1 so
        // the first real item shows rather than the header.
        this.pagerAdapter.setProvider(headerPageProvider);
        this.viewPager.setAdapter(this.pagerAdapter);
        if (headerPageProvider.hasHeader()) {
            this.viewPager.setCurrentItem(1);
        }
    }

    public void setCurrentPage(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 388073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 388073);
        } else if (this.pagerAdapter.getProvider().hasHeader()) {
            // Inverse of getCurrentPage: with a header, item index 2 goes to pager position 3.
            this.viewPager.setCurrentItem(i + 1);
        } else {
            this.viewPager.setCurrentItem(i);
        }
    }

    /**
     * Only true has an effect. The pager and this layout stop clipping their children, so
     * neighbouring pages can draw into the pager's 20dp side margins, and pages are spaced 10dp
     * apart. false leaves earlier settings as they are.
     */
    public void setCradType(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12960348)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12960348);
        } else if (z) {
            ViewPager pager = this.viewPager;
            if (pager != null && z) {
                pager.setClipChildren(false);
                setClipChildren(false);
                this.viewPager.setPageMargin(DpUtils.dip2px(getContext(), 10.0f));
                // Side margins are applied only when the pager's params are
                // LinearLayout.LayoutParams. setLayoutParams is called again so the new margins
                // are laid out.
                if (this.viewPager.getLayoutParams() != null && (this.viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
                    layoutParams.setMargins(DpUtils.dip2px(getContext(), 20.0f), 0, DpUtils.dip2px(getContext(), 20.0f), 0);
                    this.viewPager.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        Object[] objArr = {onTouchListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16160965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16160965);
        } else {
            // Touch listeners go to the inner pager rather than this layout, so they see the
            // pager's touches before it handles them.
            this.viewPager.setOnTouchListener(onTouchListener);
        }
    }

    public BizHeaderViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10804292)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10804292);
            return;
        }
        // The adapter starts without a provider. The listener and transformer registered below
        // call getProvider() on every callback, so they depend on setAdapter having run.
        this.pageIndex = 0;
        inflate(context, BizLayoutIds.biz_widget_header_view_pager, this);
        this.viewPager = (ViewPager) findViewById(BizIds.view_pager);
        this.pagerAdapter = new HeaderPagerAdapter();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Provider index last sent to onPageSelected, or -1 before the first report.
            public int lastSelectedPage;
            // 1 while a release should fire onHeaderTriggered and return to position 1, otherwise
            // -1.
            public int pendingHeaderPage;
            // Pager position of the last real item while a release should fire onFooterTriggered,
            // otherwise -1.
            public int pendingTailPage;

            {
                this.pendingHeaderPage = -1;
                this.pendingTailPage = -1;
                this.lastSelectedPage = -1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 2 is SCROLL_STATE_SETTLING: the finger has lifted, so armed triggers fire now.
                // pendingHeaderPage stays set for the idle branch to move back to position 1.
                // pendingTailPage is reset here before its trigger runs.
                if (i == 2) {
                    if (this.pendingHeaderPage != -1) {
                        BizHeaderViewPager.this.pagerAdapter.getProvider().onHeaderTriggered(BizHeaderViewPager.this);
                    }
                    if (this.pendingTailPage != -1) {
                        this.pendingTailPage = -1;
                        BizHeaderViewPager.this.pagerAdapter.getProvider().onFooterTriggered(BizHeaderViewPager.this);
                    }
                }
                // 1 is SCROLL_STATE_DRAGGING: each new drag reports the pager position it starts
                // from.
                if (i == 1) {
                    BizHeaderViewPager.this.pageIndex = BizHeaderViewPager.this.viewPager.getCurrentItem();
                    BizHeaderViewPager.this.pagerAdapter.getProvider().onPageDragStart(BizHeaderViewPager.this.pageIndex);
                }
                if (i == 0) {
                    // Snap back from the header or footer page once scrolling stops
                    if (this.pendingHeaderPage != -1) {
                        BizHeaderViewPager.this.viewPager.setCurrentItem(1);
                        this.pendingHeaderPage = -1;
                    }
                    int tailPage = this.pendingTailPage;
                    if (tailPage != -1) {
                        BizHeaderViewPager.this.viewPager.setCurrentItem(tailPage);
                        this.pendingTailPage = -1;
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                // i is the page at the left edge and f is how far it has scrolled off, from 0 to
                // 1. While the header page is in view, each scroll step asks for position 1 again.
                // The header trigger is armed only when f is below the header threshold, that is,
                // when more than 1 minus that threshold of the header shows. With a threshold of
                // 0.5, f = 0.3 shows 70% of the header and arms it.
                if (BizHeaderViewPager.this.pagerAdapter.getProvider().hasHeader() && i == 0) {
                    BizHeaderViewPager.this.viewPager.setCurrentItem(1);
                    if (f < BizHeaderViewPager.this.pagerAdapter.getProvider().getHeaderThreshold()) {
                        this.pendingHeaderPage = 1;
                    } else {
                        this.pendingHeaderPage = -1;
                    }
                } else if (i == BizHeaderViewPager.this.pagerAdapter.getCount() - 2 && BizHeaderViewPager.this.pagerAdapter.getProvider().hasFooter()) {
                    BizHeaderViewPager.this.viewPager.setCurrentItem(i);
                    if (f > 1.0f - BizHeaderViewPager.this.pagerAdapter.getProvider().getFooterThreshold()) {
                        this.pendingTailPage = i;
                    } else {
                        this.pendingTailPage = -1;
                    }
                }
                // The first scroll callback reports the current page once, while nothing has been
                // reported yet.
                if (this.lastSelectedPage == -1) {
                    onPageSelected(BizHeaderViewPager.this.viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Header and footer pages are never reported. Other positions are turned into
                // provider indices, position 3 giving 2 with a header. They are reported only when
                // they differ from the last one, so reselecting the same page or the call from
                // onPageScrolled adds no duplicates.
                if (!BizHeaderViewPager.this.pagerAdapter.getProvider().hasHeader() || i != 0) {
                    if (BizHeaderViewPager.this.pagerAdapter.getProvider().hasFooter() && i == BizHeaderViewPager.this.pagerAdapter.getCount() - 1) {
                        return;
                    }
                    if (BizHeaderViewPager.this.pagerAdapter.getProvider().hasHeader()) {
                        int selected = this.lastSelectedPage;
                        if (selected != i - 1) {
                            this.lastSelectedPage = i - 1;
                            BizHeaderViewPager.this.pagerAdapter.getProvider().onPageSelected(this.lastSelectedPage);
                        }
                    } else if (!BizHeaderViewPager.this.pagerAdapter.getProvider().hasHeader() && this.lastSelectedPage != i) {
                        this.lastSelectedPage = i;
                        BizHeaderViewPager.this.pagerAdapter.getProvider().onPageSelected(this.lastSelectedPage);
                    }
                }
            }
        });
        // true reverses the drawing order so later pages draw beneath earlier ones; each page and
        // its offset are handed to the provider.
        this.viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float f) {
                BizHeaderViewPager.this.pagerAdapter.getProvider().transformPage(view, f);
            }
        });
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3663123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3663123);
        } else {
            super.onMeasure(i, i2);
        }
    }
}
