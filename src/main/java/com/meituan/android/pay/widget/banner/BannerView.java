/*
 * Displays an endlessly looping, paged image banner with a page indicator, automatic advance and
 * analytics for views and clicks. setData stores the items and click listener, shows a placeholder
 * background and starts LoadBitmapsTask, which fetches each item's bitmap through the caller's
 * BitmapLoader and keeps only the items that loaded. When the task finishes it either hides the
 * banner or builds a ViewPager on BannerPagerAdapter and, for two or more images, adds the
 * indicator, jumps near the middle of a huge page range and schedules the first advance. The
 * handler then advances one page and onPageSelected schedules the next, until stopAutoScroll drops
 * the handler.
 */
package com.meituan.android.pay.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.paybase.asynctask.BaseAsyncTask;
import com.meituan.android.paybase.asynctask.SimpleAsyncTask;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.utils.AnalyseInfoBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * T lets the click listener receive the caller's own item type; the banner listens to page changes
 * of the pager it builds itself.
 */
public class BannerView<T extends BannerView.BannerItem> extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect sPatchRedirect;
    /**
     * Milliseconds between automatic advances; every constructor sets it to 4000, and it is read
     * each time an advance is scheduled.
     */
    int autoScrollInterval;
    /**
     * Becomes null after stopAutoScroll; onPageSelected, stopAutoScroll and the task's result
     * handling all test for null before use.
     */
    public Handler autoScrollHandler;
    private int backgroundResId;
    /**
     * The raw pager position, not an item index; in the looping range it is around 1073741823, and
     * onPageSelected maps it to an item with a modulus.
     */
    public int currentPosition;
    /**
     * Created only when two or more bitmaps loaded, so it is null for a single image.
     */
    PageIndicatorView indicator;
    /**
     * First the list given to setData, then replaced by the task with only the items whose bitmaps
     * loaded, so index i matches the adapter's bitmap i.
     */
    private List<T> items;
    private String clickEventKey;
    private String viewEventKey;
    ViewPager viewPager;
    private ItemClickListener<T> itemClickListener;
    /**
     * Pager position the banner jumps to after loading; always a multiple of the item count, so it
     * shows the first item.
     */
    int startIndex;

    public BannerView(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, BannerView.sPatchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Every constructor repeats these defaults: a 4000 ms interval, the default
            // placeholder background and a fresh auto-scroll handler.
            this.autoScrollInterval = 4000;
            this.backgroundResId = com.meituan.android.pay.R.drawable.cashier__bg_banner;
            // Created with the no-argument Handler constructor, so it runs on the looper of the
            // thread that builds the view.
            this.autoScrollHandler = new Handler() {
                public static ChangeQuickRedirect sPatchRedirect;

                @Override
                public final void handleMessage(final Message message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, sPatchRedirect, false, "", new Class[]{Message.class}, Void.TYPE);
                    } else {
                        super.handleMessage(message);
                        // Message 0 is the only one acted on: it moves one page past
                        // currentPosition with a smooth scroll, and the resulting page selection
                        // schedules the next message.
                        if (message.what == 0) {
                            BannerView.getViewPager(BannerView.this).setCurrentItem(BannerView.getCurrentPosition(BannerView.this) + 1, true);
                        }
                    }
                }
            };
        }
    }

    public BannerView(final Context context, final AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, BannerView.sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.autoScrollInterval = 4000;
            this.backgroundResId = com.meituan.android.pay.R.drawable.cashier__bg_banner;
            this.autoScrollHandler = new Handler() {
                public static ChangeQuickRedirect sPatchRedirect;

                @Override
                public final void handleMessage(final Message message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, sPatchRedirect, false, "", new Class[]{Message.class}, Void.TYPE);
                    } else {
                        super.handleMessage(message);
                        if (message.what == 0) {
                            BannerView.getViewPager(BannerView.this).setCurrentItem(BannerView.getCurrentPosition(BannerView.this) + 1, true);
                        }
                    }
                }
            };
        }
    }

    public BannerView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        if (PatchProxy.isSupport(new Object[]{context, set, new Integer(n)}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set, new Integer(n)}, this, BannerView.sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.autoScrollInterval = 4000;
            this.backgroundResId = com.meituan.android.pay.R.drawable.cashier__bg_banner;
            this.autoScrollHandler = new Handler() {
                public static ChangeQuickRedirect sPatchRedirect;

                @Override
                public final void handleMessage(final Message message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, sPatchRedirect, false, "", new Class[]{Message.class}, Void.TYPE);
                    } else {
                        super.handleMessage(message);
                        if (message.what == 0) {
                            BannerView.getViewPager(BannerView.this).setCurrentItem(BannerView.getCurrentPosition(BannerView.this) + 1, true);
                        }
                    }
                }
            };
        }
    }

    /**
     * These static accessors give the handler, the adapter and the task a way to read the banner's
     * fields.
     */
    public static int getCurrentPosition(final BannerView bannerView) {
        return bannerView.currentPosition;
    }

    public static ViewPager getViewPager(final BannerView bannerView) {
        return bannerView.viewPager;
    }

    public static ItemClickListener getItemClickListener(final BannerView bannerView) {
        return bannerView.itemClickListener;
    }

    public static List getItems(final BannerView bannerView) {
        return bannerView.items;
    }

    /**
     * Passing an empty or null list hides the banner at once and loads nothing; the event keys are
     * stored in both cases.
     */
    public final void setData(final List<T> list, final BitmapLoader loader, final ItemClickListener<T> itemClickListener, final String viewEventKey, final String clickEventKey) {
        if (PatchProxy.isSupport(new Object[]{list, loader, itemClickListener, viewEventKey, clickEventKey}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{List.class, BitmapLoader.class, ItemClickListener.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, loader, itemClickListener, viewEventKey, clickEventKey}, this, BannerView.sPatchRedirect, false, "", new Class[]{List.class, BitmapLoader.class, ItemClickListener.class, String.class, String.class}, Void.TYPE);
        } else {
            if (!CollectionUtils.isEmpty(list)) {
                // The placeholder background stays up while bitmaps load and is cleared only when
                // at least one bitmap arrives.
                this.setBackgroundResource(this.getBackgroundResourceId());
                this.setVisibility(0);
                // Stored now so listener and analytics have items to read, but the task replaces
                // this list once loading finishes.
                this.items = list;
                this.itemClickListener = itemClickListener;
                final BaseAsyncTask task = new LoadBitmapsTask(list, loader);
                final Void[] params = new Void[0];
                // Even starting the task goes through a patch check; when patched, the dispatch
                // replaces executeOnExecutor on the default executor.
                if (PatchProxy.isSupport(new Object[]{params}, task, BaseAsyncTask.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Object[].class}, BaseAsyncTask.class)) {
                    PatchProxy.accessDispatch(new Object[]{params}, task, BaseAsyncTask.sPatchRedirect, false, "", new Class[]{Object[].class}, BaseAsyncTask.class);
                } else {
                    task.executeOnExecutor(BaseAsyncTask.sDefaultExecutor, params);
                }
            } else {
                this.setVisibility(8);
            }
            // An empty or null key turns off that kind of event, because trackView and trackClick
            // log only when their key is non-empty.
            this.viewEventKey = viewEventKey;
            this.clickEventKey = clickEventKey;
        }
    }

    @Override
    public final void onPageSelected(final int n) {
        if (PatchProxy.isSupport(new Object[]{n}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n}, this, BannerView.sPatchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Kept raw so the handler's +1 keeps moving forward through the large page range
            // instead of jumping back to a small index.
            this.currentPosition = n;
            // Example with 3 items: position 1073741824 gives 1073741824 % 3 = 1, the second item;
            // getCount is non-zero here because a pager exists only after at least one bitmap
            // loaded.
            final int n2 = n % this.getCount();
            // After stopAutoScroll there is no handler, and a page turned by hand schedules nothing
            if (this.autoScrollHandler != null) {
                // Removing first keeps only one advance pending, so a hand swipe restarts the full
                // 4000 ms wait instead of adding a second, earlier advance.
                this.autoScrollHandler.removeMessages(0);
                this.autoScrollHandler.sendEmptyMessageDelayed(0, this.autoScrollInterval);
            }
            if (this.indicator != null) {
                this.indicator.setPosition(n2);
            }
            // Each page selection logs one view event for the item index, including pages reached
            // by automatic advance.
            this.trackView(n2);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    /**
     * Once the handler is dropped it is never recreated, and if loading has not finished yet the
     * task's result handling sees the null handler and hides the banner.
     */
    public final void stopAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, BannerView.sPatchRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.autoScrollHandler != null) {
            this.autoScrollHandler.removeMessages(0);
            this.autoScrollHandler = null;
        }
    }

    /**
     * Static and given the banner explicitly; n is the wrapped item index the adapter captured,
     * not a raw pager position.
     */
    public static void trackClick(final BannerView view, final int n) {
        if (PatchProxy.isSupport(new Object[]{new Integer(n)}, view, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(n)}, view, BannerView.sPatchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(view.clickEventKey)) {
            // Uses the loaded items list, whose indexes line up with the adapter's bitmaps.
            final BannerItem item = (BannerItem) view.items.get(n);
            final AnalyseInfoBuilder builder = new AnalyseInfoBuilder();
            builder.add(item.getImgUrl());
            // Reports the item's image URL as the event data, with the item index as a string for
            // the last argument.
            AnalyseReport.logEvent(view.clickEventKey, "", builder.build(), AnalyseReport.EventType.CLICK, String.valueOf(n));
        }
    }

    /**
     * Same shape as trackClick but with the view key and a VIEW event type; called from
     * onPageSelected and for a single loaded image.
     */
    void trackView(final int n) {
        if (PatchProxy.isSupport(new Object[]{n}, this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n}, this, BannerView.sPatchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.viewEventKey)) {
            final BannerItem item = this.items.get(n);
            final AnalyseInfoBuilder builder = new AnalyseInfoBuilder();
            builder.add(item.getImgUrl());
            AnalyseReport.logEvent(this.viewEventKey, "", builder.build(), AnalyseReport.EventType.VIEW, String.valueOf(n));
        }
    }

    public int getBackgroundResourceId() {
        return this.backgroundResId;
    }

    public void setBackgroundResourceId(final int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * Number of current items, which after loading equals the number of bitmaps; it is the modulus
     * base in onPageSelected.
     */
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, BannerView.sPatchRedirect, false, "", new Class[0], Integer.TYPE);
        }
        return this.items.size();
    }

    /**
     * The image URL is used both to load the bitmap and as the analytics data for views and
     * clicks.
     */
    public interface BannerItem
    {
        String getImgUrl();
    }

    /**
     * Serves one ImageView per page, mapping any position onto the bitmaps with a modulus so the
     * range can loop.
     */
    protected class BannerPagerAdapter extends PagerAdapter
    {
        public static ChangeQuickRedirect sPatchRedirect;
        protected List<Bitmap> bitmaps;

        private BannerView getBannerView() {
            return BannerView.this;
        }

        public BannerPagerAdapter(final List<Bitmap> list) {
            if (PatchProxy.isSupport(new Object[]{BannerView.this, list}, this, BannerPagerAdapter.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{BannerView.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BannerView.this, list}, this, BannerPagerAdapter.sPatchRedirect, false, "", new Class[]{BannerView.class, List.class}, Void.TYPE);
            } else {
                // Copied into the adapter's own list, so later changes to the caller's list do not
                // change the pages.
                this.bitmaps = new ArrayList<Bitmap>(list);
            }
        }

        // More than one image reports a huge count so the pager can loop endlessly
        @Override
        public final int getCount() {
            // With 0 or 1 bitmap the count is exactly that size, so a single image shows one fixed
            // page with nothing to loop.
            return PatchProxy.isSupport(new Object[0], this, BannerPagerAdapter.sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((int)PatchProxy.accessDispatch(new Object[0], this, BannerPagerAdapter.sPatchRedirect, false, "", new Class[0], Integer.TYPE)) : ((this.bitmaps.size() <= 1) ? this.bitmaps.size() : Integer.MAX_VALUE);
        }

        /**
         * Static with the adapter passed in; tells the listener first, if one is set, and then
         * logs the click whether or not a listener exists.
         */
        public static void onImageClick(final BannerView.BannerPagerAdapter adapter, final int n, final View view) {
            if (PatchProxy.isSupport(new Object[]{new Integer(n), view}, adapter, BannerView.BannerPagerAdapter.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(n), view}, adapter, BannerView.BannerPagerAdapter.sPatchRedirect, false, "", new Class[]{Integer.TYPE, View.class}, Void.TYPE);
            } else {
                if (BannerView.getItemClickListener(adapter.getBannerView()) != null) {
                    // The item is looked up by the same index as its bitmap, which holds because
                    // the task trimmed items and bitmaps together.
                    BannerView.getItemClickListener(adapter.getBannerView()).onItemSelected(BannerView.getItems(adapter.getBannerView()).get(n));
                }
                BannerView.trackClick(adapter.getBannerView(), n);
            }
        }

        @Override
        public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(n)}, this, BannerPagerAdapter.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(n)}, this, BannerPagerAdapter.sPatchRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            // Example with 3 bitmaps: position 1073741825 gives 1073741825 % 3 = 2, the third
            // bitmap.
            final int n2 = n % this.bitmaps.size();
            // A new ImageView is built for every instantiated page; FIT_XY stretches the bitmap to
            // the page size without keeping its aspect ratio.
            final ImageView imageView = new ImageView(BannerView.this.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(this.bitmaps.get(n2));
            viewGroup.addView(imageView);
            // The listener captures the wrapped index n2, so a click reports the item index, not
            // the pager position.
            imageView.setOnClickListener(view -> onImageClick(this, n2, view));
            return imageView;
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(n), o}, this, BannerPagerAdapter.sPatchRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(n), o}, this, BannerPagerAdapter.sPatchRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                // Removes the view instantiateItem added, which is also the key object it
                // returned.
                viewGroup.removeView((View)o);
            }
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object o) {
            // Identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == o;
        }
    }

    /**
     * Called once per item, one after another, in doInBackground; returning null drops that item
     * from the banner.
     */
    public interface BitmapLoader
    {
        Bitmap loadBitmap(String url);
    }

    public interface ItemClickListener<T>
    {
        /**
         * Receives the item object whose image was tapped.
         */
        void onItemSelected(T item);
    }

    /**
     * Loads all bitmaps in doInBackground and then, in onPostExecute, builds the pager inside the
     * banner that created it.
     */
    protected final class LoadBitmapsTask extends SimpleAsyncTask
    {
        public static ChangeQuickRedirect sPatchRedirect;
        /**
         * Starts as the list passed in and is reassigned in doInBackground to the items that
         * loaded.
         */
        private List<T> items;
        private BitmapLoader loader;

        public LoadBitmapsTask(final List<T> items, final BitmapLoader loader) {
            if (PatchProxy.isSupport(new Object[]{BannerView.this, items, loader}, this, LoadBitmapsTask.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { BannerView.class, List.class, BitmapLoader.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { BannerView.this, items, loader }, this, LoadBitmapsTask.sPatchRedirect, false, "", new Class[] { BannerView.class, List.class, BitmapLoader.class }, Void.TYPE);
            } else {
                this.items = items;
                this.loader = loader;
            }
        }

        @Override
        public final Object doInBackground(final Object[] array) {
            final Void[] array2 = (Void[])array;
            if (PatchProxy.isSupport(new Object[] { array2 }, this, LoadBitmapsTask.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { Void[].class }, List.class)) {
                return (List<Bitmap>)PatchProxy.accessDispatch(new Object[] { array2 }, this, LoadBitmapsTask.sPatchRedirect, false, "", new Class[] { Void[].class }, List.class);
            }
            final ArrayList<Bitmap> bitmaps = new ArrayList<>();
            final ArrayList<T> loadedItems = new ArrayList<>();
            // A null or empty list yields an empty result, which makes onPostExecute hide the
            // banner.
            if (!CollectionUtils.isEmpty(this.items)) {
                for (final T bannerItem : this.items) {
                    // Loads run one after another, so each image waits for the one before it to
                    // finish.
                    final Bitmap loadBitmap = this.loader.loadBitmap(bannerItem.getImgUrl());
                    if (loadBitmap != null) {
                        bitmaps.add(loadBitmap);
                        loadedItems.add(bannerItem);
                    }
                }
            }
            // Items keep step with the loaded bitmaps, so a page's index names its own item
            this.items = loadedItems;
            return bitmaps;
        }

        @Override
        public final void onPostExecute(final Object o) {
            final List<Bitmap> list = (List<Bitmap>)o;
            if (PatchProxy.isSupport(new Object[] { list }, this, LoadBitmapsTask.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { List.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { list }, this, LoadBitmapsTask.sPatchRedirect, false, "", new Class[] { List.class }, Void.TYPE);
                return;
            }
            super.onPostExecute(list);
            final BannerView<T> bannerView = BannerView.this;
            // A second patch check, made against the banner, can take over all handling of the
            // loaded bitmaps.
            if (PatchProxy.isSupport(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { List.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", new Class[] { List.class }, Void.TYPE);
                return;
            }
            // Hides the banner when nothing loaded or when stopAutoScroll ran before loading
            // finished.
            if (CollectionUtils.isEmpty(list) || bannerView.autoScrollHandler == null) {
                bannerView.setVisibility(8);
                return;
            }
            bannerView.setVisibility(0);
            // Resource 0 clears the placeholder background set in setData.
            bannerView.setBackgroundResource(0);
            // Items now line up with the loaded bitmaps, which the pager, onImageClick and the
            // analytics methods all index.
            bannerView.items = this.items;
            ViewPager pager;
            // A patch can supply the pager; the adapter and the page listener are then not set by
            // this code.
            if (PatchProxy.isSupport(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { List.class }, ViewPager.class)) {
                pager = (ViewPager)PatchProxy.accessDispatch(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", new Class[] { List.class }, ViewPager.class);
            }
            else {
                pager = new ViewPager(bannerView.getContext());
                final BannerPagerAdapter bannerPagerAdapter = PatchProxy.isSupport(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", 4611686018427387904L, new Class[] { List.class }, BannerPagerAdapter.class)
                        ? (BannerPagerAdapter)PatchProxy.accessDispatch(new Object[] { list }, bannerView, BannerView.sPatchRedirect, false, "", new Class[] { List.class }, BannerPagerAdapter.class)
                        : bannerView.new BannerPagerAdapter(list);
                pager.setAdapter(bannerPagerAdapter);
                pager.setOnPageChangeListener(bannerView);
            }
            bannerView.viewPager = pager;
            // Width is MATCH_PARENT (-1) and height is the banner's current height in pixels,
            // which is 0 if it has not been laid out yet.
            bannerView.addView(bannerView.viewPager, new FrameLayout.LayoutParams(-1, bannerView.getHeight()));
            // The indicator and automatic advance exist only with two or more images, since a
            // single image has no other page.
            if (list.size() > 1) {
                bannerView.indicator = new PageIndicatorView(bannerView.getContext());
                bannerView.indicator.setPageCount(list.size());
                bannerView.indicator.setPosition(0);
                bannerView.addView(bannerView.indicator);
                // Schedules the first automatic advance, one interval after loading finishes.
                bannerView.autoScrollHandler.sendEmptyMessageDelayed(0, bannerView.autoScrollInterval);
                // Start near the middle of the looping range, on the first image
                bannerView.startIndex = 1073741823 / list.size() * list.size();
                // 1073741823 is Integer.MAX_VALUE / 2; integer division then multiplication rounds
                // down to a multiple of the size, so 3 items give 1073741823 and 2 give
                // 1073741822, both index 0. This jump changes the selected page, so onPageSelected
                // logs the view and replaces the pending advance.
                bannerView.viewPager.setCurrentItem(bannerView.startIndex);
            }
            else if (list.size() == 1) {
                // A single image never changes page, so onPageSelected never runs and its one view
                // is logged here instead.
                bannerView.trackView(0);
            }
        }
    }
}
