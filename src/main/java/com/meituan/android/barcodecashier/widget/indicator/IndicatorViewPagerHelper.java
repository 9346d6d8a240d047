/*
 * Keeps an IndicatorView and a ViewPager in step. Tapping an indicator item moves the pager, and a
 * page change moves the indicator and reports the selection change to selectionListener. Scroll
 * offsets and scroll state pass through to the indicator so it can follow drags. setAdapter hands
 * one AdapterProvider's pager adapter and item provider to the two views. FragmentAdapter is such
 * a provider built on FragmentStatePagerAdapter; when infiniteLoop is set, it repeats its pages
 * over a very large page count.
 */
package com.meituan.android.barcodecashier.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndicatorViewPagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IndicatorView indicator;
    public ViewPager viewPager;
    public OnSelectionChangeListener selectionListener;
    public AdapterProvider adapterProvider;
    public boolean smoothScroll = true;

    public IndicatorViewPagerHelper(IndicatorView indicator, ViewPager viewPager) {
        // The this(...) call runs before the PatchProxy check, so the full setup has already
        // happened when that check runs.
        this(indicator, viewPager, true);
        if (PatchProxy.isSupport(new Object[]{indicator, viewPager}, this, changeQuickRedirect, 9683765)) {
            PatchProxy.accessDispatch(new Object[]{indicator, viewPager}, this, changeQuickRedirect, 9683765);
            return;
        }
    }

    public IndicatorViewPagerHelper(IndicatorView indicator, ViewPager viewPager, boolean smoothScroll) {
        if (PatchProxy.isSupport(new Object[]{indicator, viewPager, smoothScroll}, this, changeQuickRedirect, 705158)) {
            PatchProxy.accessDispatch(new Object[]{indicator, viewPager, smoothScroll}, this, changeQuickRedirect, 705158);
            return;
        }
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.indicator.setItemClickable(smoothScroll);

        // Listeners are bound here, so indicator and viewPager must be non-null; selectionListener
        // may be assigned later because it is checked on each event.
        bindItemClickListener();
        bindPageChangeListener();
    }

    public void bindItemClickListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8818583)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8818583);
            return;
        }
        indicator.setOnItemSelectListener(new IndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Uses the smoothScroll field at click time to decide whether the pager animates
                // to the tapped page.
                viewPager.setCurrentItem(select, smoothScroll);
            }
        });
    }

    public void bindPageChangeListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3074317)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3074317);
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is moved first, so the listener gets indicator.getPreSelectItem()
                // as read after that update, together with the new position.
                indicator.setCurrentItem(position, true);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(indicator.getPreSelectItem(), position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                           int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }


    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12640947)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12640947);
            return;
        }
        // Does nothing until setAdapter has stored a provider.
        if (adapterProvider != null) {
            adapterProvider.notifyDataSetChanged();
        }
    }

    public void setAdapter(AdapterProvider adapterProvider) {
        if (PatchProxy.isSupport(new Object[]{adapterProvider}, this, changeQuickRedirect, 2143306)) {
            PatchProxy.accessDispatch(new Object[]{adapterProvider}, this, changeQuickRedirect, 2143306);
            return;
        }
        this.adapterProvider = adapterProvider;
        // adapterProvider must be non-null; the pager gets its adapter before the indicator gets
        // its items.
        viewPager.setAdapter(adapterProvider.getPagerAdapter());
        indicator.setAdapter(adapterProvider.getItemProvider());
    }

    /**
     * One object supplies both the page adapter and the indicator items, and refreshes both
     * together.
     */
    public interface AdapterProvider {

        IndicatorView.ItemProvider getItemProvider();

        PagerAdapter getPagerAdapter();

        void notifyDataSetChanged();

    }

    public abstract static class AdapterProviderBase implements IndicatorViewPagerHelper.AdapterProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

    }


    /**
     * Subclasses supply getCount, getFragment and getItemView. infiniteLoop is a public field read
     * each time the pager asks for its count.
     */
    public abstract static class FragmentAdapter extends AdapterProviderBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FragmentStatePagerAdapter fragmentAdapter;
        public IndicatorView.ItemProvider itemProvider;
        public boolean infiniteLoop;

        public FragmentAdapter(FragmentManager fm) {
            if (PatchProxy.isSupport(new Object[]{fm}, this, changeQuickRedirect, 9791974)) {
                PatchProxy.accessDispatch(new Object[]{fm}, this, changeQuickRedirect, 9791974);
                return;
            }
            // Lets the indicator read the real page count and item views straight from this
            // adapter.
            itemProvider = new IndicatorView.ItemProvider() {
                @Override
                public int getCount() {
                    return FragmentAdapter.this.getCount();
                }

                @Override
                public View getView(int index, View convertView,
                               ViewGroup parent) {
                    return getItemView(index, convertView, parent);
                }
            };

            fragmentAdapter = new FragmentStatePagerAdapter(fm) {
                @Override
                public int getCount() {
                    // With no real pages the pager sees zero pages, even in loop mode, so the
                    // pager does not call getItem or getPageWidth, whose modulo would otherwise
                    // divide by zero.
                    if (FragmentAdapter.this.getCount() == 0) {
                        return 0;
                    }
                    // Large fixed page count so the pages appear endless.
                    if (infiniteLoop) {
                        return 2147483547;
                    }
                    return FragmentAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return FragmentAdapter.this.getItemPosition(object);
                }

                @Override
                public float getPageWidth(int position) {

                    // Width is looked up by real position, so in loop mode every repeat of a page
                    // gets the same width.
                    return FragmentAdapter.this.getPageWidth(FragmentAdapter.this.getRealPosition(position));
                }

                @Override
                public Fragment getItem(int position) {
                    // Maps the pager position to a real page, so looped repeats get fresh
                    // fragments for the same real index.
                    return FragmentAdapter.this.getFragment(FragmentAdapter.this.getRealPosition(position));
                }
            };
        }

        public int getRealPosition(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 3222806)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 3222806);
            } else {
                // For example, with 3 real pages, pager position 7 maps to 7 % 3 = 1. A zero count
                // throws ArithmeticException.
                return position % FragmentAdapter.this.getCount();
            }
        }

        public abstract View getItemView(int position, View convertView, ViewGroup parent);

        public abstract Fragment getFragment(int position);

        public abstract int getCount();

        /**
         * 1f makes each page as wide as the pager; override for narrower pages.
         */
        public float getPageWidth(int position) {
            return 1f;
        }

        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so by default existing fragments keep their
            // positions when data changes.
            return -1;
        }

        @Override
        public IndicatorView.ItemProvider getItemProvider() {
            return itemProvider;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return fragmentAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12447395)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12447395);
                return;
            }
            // The indicator items are refreshed first, then notifyDataSetChanged() is called on the pager adapter.
            itemProvider.notifyDataSetChanged();
            // With the default getItemPosition, live pages stay in place and the pager mainly
            // picks up the new count.
            fragmentAdapter.notifyDataSetChanged();
        }

        /**
         * Same object as getPagerAdapter, typed so callers can reach getCurrentFragment.
         */
        public FragmentStatePagerAdapter getFragmentAdapter() {
            return fragmentAdapter;
        }
    }

    public interface OnSelectionChangeListener {

        /**
         * preSelectItem is the value read from the indicator after it has moved; currentItem is
         * the pager position, which is not reduced by getRealPosition.
         */
        void onSelectionChanged(int preSelectItem, int currentItem);

    }

}
