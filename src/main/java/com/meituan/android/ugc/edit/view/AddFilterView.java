/*
 * Shows a horizontally scrolling row of filter thumbnails, marks one as selected, and reports
 * clicks and item exposures to an optional statistics helper. setFilters copies the list, clears
 * the selection and rebuilds one inflated item per filter, each carrying a FilterItemHolder as its
 * tag. A click selects the filter at once, or, if its file is not yet downloaded, downloads it
 * first and selects it only if it is still the latest clicked one. selectFilter updates the
 * selection markers, can center the chosen item through scrollToView and scrollToOffset, and
 * notifies the listener. Scroll changes feed reportVisibleItems, which reports each index at most
 * once.
 */
package com.meituan.android.ugc.edit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.imagemanager.DPImageView;
import com.dianping.feed.utils.ToastUtils;
import com.dianping.util.DpUtils;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.edit.listener.CanEditListener;
import com.meituan.android.ugc.edit.model.FilterModel;
import com.meituan.android.ugc.edit.utils.EditStatistics;
import com.meituan.android.ugc.edit.utils.download.DownloadManager;
import com.meituan.android.ugc.edit.utils.download.DownloadResult;
import com.meituan.android.ugc.edit.utils.download.DownloadTask;
import com.meituan.android.ugc.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddFilterView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel sizes set in initViews and shared by the item layout, the centering math in
     * scrollToOffset and the index math in reportVisibleItems. itemWidth comes from a dimension
     * resource, spacing is 15dp and edge padding is 20dp.
     */
    public int itemWidth;
    public int edgePadding;
    public int itemSpacing;

    public LinearLayout container;
    /**
     * The view's own copy of the filters; after each setFilters, child i of container matches
     * filters.get(i), and reportVisibleItems relies on this when it turns positions into indexes.
     */
    public ArrayList<FilterModel> filters;
    /**
     * Key of the filter currently marked. selectFilter ignores a call for this same key, and
     * setFilters resets it to null so the same key can be selected again after a rebuild.
     */
    public String selectedKey;
    /**
     * 最近一次点击的滤镜key
     */
    public String pendingKey;

    /**
     * Both listeners are optional: a null canEditListener lets every click edit, and a null
     * filterListener means selection changes are not passed on.
     */
    public FilterSelectionListener filterListener;
    public CanEditListener canEditListener;
    public EditStatistics statisticsHelper;

    /**
     * 已上报曝光的位置，避免重复上报
     */
    public Set<Integer> reportedIndexes;

    public AddFilterView(final Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 7873941)) {
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, 7873941);
            return;
        }
    }

    public AddFilterView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, 3536801)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, 3536801);
            return;
        }
    }

    public AddFilterView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[] { context, attrs, defStyle }, this, changeQuickRedirect,
                10528220)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs, defStyle }, this, changeQuickRedirect, 10528220);
            return;
        }

        filters = new ArrayList<>();
        reportedIndexes = new HashSet<>();
        initViews();
    }

    /**
     * Linear search that returns the first filter whose filterId equals the key, or null when none
     * matches.
     */
    public FilterModel findFilter(String key) {
        if (PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, 5650832)) {
            return (FilterModel) PatchProxy.accessDispatch(new Object[] { key }, this, changeQuickRedirect, 5650832);
        }
        for (FilterModel filter : filters) {
            if (filter.filterId.equals(key)) {
                return filter;
            }
        }
        return null;
    }

    public void setCanEditListener(CanEditListener canEditListener) {
        this.canEditListener = canEditListener;
    }

    public void setFilterListener(FilterSelectionListener filterListener) {
        this.filterListener = filterListener;
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 3420051)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 3420051);
            return;
        }
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.ugc_filter_item_size);
        itemSpacing = DpUtils.dp2px(getContext(), 15.0F);
        edgePadding = DpUtils.dp2px(getContext(), 20.0F);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The side padding is on the container only, so the first item sits edgePadding from the
        // start. This is also why a laid-out item never has x 0, which scrollToView uses as its
        // test for an item not yet measured.
        container.setPadding(edgePadding, 0, edgePadding, 0);
        FrameLayout.LayoutParams containerlParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(container, containerlParam);
        container.setGravity(Gravity.CENTER);
    }

    public final void rebuildItems() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 139867)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 139867);
            return;
        }
        // Each call throws away the old item views, so holder state such as a running download
        // flag starts fresh.
        container.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < filters.size(); i++) {
            final FilterItemHolder holder = new FilterItemHolder();
            final FilterModel filter = filters.get(i);
            // Copied to a final local so the click listener reports this item's own index.
            final int position = i;
            final View itemView = inflater.inflate(R.layout.ugc_addfilter_gallery_item, null);
            holder.imageView = (DPImageView) itemView.findViewById(R.id.filter_image);
            holder.titleView = (TextView) itemView.findViewById(R.id.filter_title);
            holder.downloadView = itemView.findViewById(R.id.download_view);
            holder.selectView = itemView.findViewById(R.id.select_view);
            holder.filterKey = filter.filterId;
            holder.imageView.setImage(filter.iconUrl);
            holder.titleView.setText(filter.name);
            // The holder tag is how selectFilter, scrollToSelected and the click handler find an
            // item's key and its marker views.
            itemView.setTag(holder);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The click is tracked before the edit check, so clicks are counted even when
                    // editing is not allowed.
                    if (statisticsHelper != null) {
                        statisticsHelper.trackClick("b_meishi_zoxlh8qt_mc", "index", position);
                    }
                    if (canEditListener == null || canEditListener.canEdit()) {
                        // Ignores repeated clicks on an item whose download is still running, so
                        // one item never starts two downloads.
                        if (holder.downloading) {
                            return;
                        }
                        final FilterItemHolder clickedHolder = (FilterItemHolder) view.getTag();
                        final FilterModel filterModel = findFilter(clickedHolder.filterKey);
                        if (filterModel == null) {
                            return;
                        }
                        // Recorded before any download so that, when downloads overlap, only the
                        // filter clicked last is applied when its download ends; earlier downloads
                        // just hide their progress view.
                        pendingKey = clickedHolder.filterKey;
                        // The origin filter and files already downloaded need no download, so they
                        // are selected at once, with the listener notified and the item scrolled
                        // to the center.
                        if (filterModel.isOriginFilter() || DownloadManager.getInstance().isDownloaded(filterModel.url)) {
                            selectFilter(clickedHolder.filterKey, true, true);
                            clickedHolder.downloadView.setVisibility(GONE);
                        } else {
                            clickedHolder.downloadView.setVisibility(VISIBLE);
                            holder.downloading = true;
                            DownloadManager.getInstance().download(filterModel.url, new DownloadTask.DownloadCallback() {
                                @Override
                                public void onSuccess(final DownloadResult result) {
                                    // The flag and the progress view are reset before any early
                                    // return, so the item can be clicked again whatever the
                                    // outcome.
                                    holder.downloading = false;
                                    clickedHolder.downloadView.setVisibility(GONE);
                                    if (!NetworkUtils.isConnected(getContext())) {
                                        return;
                                    }
                                    if (TextUtils.equals(pendingKey, clickedHolder.filterKey)) {
                                        selectFilter(clickedHolder.filterKey, true, true);
                                    }
                                }

                                @Override
                                public void onFailure(final DownloadResult result) {
                                    holder.downloading = false;
                                    clickedHolder.downloadView.setVisibility(GONE);
                                    if (!NetworkUtils.isConnected(getContext())) {
                                        return;
                                    }
                                    // The failure toast is shown only for the most recent click,
                                    // so an older download that fails shows no toast.
                                    if (TextUtils.equals(pendingKey, clickedHolder.filterKey)) {
                                        ToastUtils.showToast(AddFilterView.this,
                                                getResources().getString(R.string.ugc_filter_down_error), true);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Spacing goes after every item except the last; the two ends use the container's
            // padding instead.
            if (i < filters.size() - 1) {
                itemParams.rightMargin = itemSpacing;
            }
            container.addView(itemView, itemParams);
        }
    }

    public final void scrollToOffset(int offset) {
        if (PatchProxy.isSupport(new Object[] { offset }, this, changeQuickRedirect, 14752339)) {
            PatchProxy.accessDispatch(new Object[] { offset }, this, changeQuickRedirect, 14752339);
            return;
        }
        // Puts the item's center at the screen's center. For example, with offset 500, itemWidth
        // 60 and screen width 400, this gives 500 + 30 - 200 = 330.
        int scrollX = offset + itemWidth / 2 - DpUtils.getScreenWidth(getContext()) / 2;
        smoothScrollTo(scrollX, 0);
        // if滚动到头则出发一次上报
        if (scrollX <= 0) {
            // A target at or before the start may leave the scroll position unchanged, so
            // onScrollChanged might not fire; the first screen is reported here directly.
            reportVisibleItems(0);
        }
    }

    public final void scrollToView(final View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, 4411188)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, 4411188);
            return;
        }
        // 确认滚动之前measure完成
        if ((int) view.getX() == 0) {
            // While the item still reports x 0, it has not been laid out. The scroll waits for a
            // layout pass where x is non-zero, then removes the listener so it runs only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view.getX() != 0) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollToOffset((int) view.getX());
                    }
                }
            });
        } else {
            scrollToOffset((int) view.getX());
        }
    }

    public void selectFilter(final String filterId, boolean notify, boolean highlight) {
        if (PatchProxy.isSupport(new Object[] { filterId, new Byte(notify ? (byte) 1 : (byte) 0),
                new Byte(highlight ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 14967027)) {
            PatchProxy.accessDispatch(new Object[] { filterId, new Byte(notify ? (byte) 1 : (byte) 0),
                    new Byte(highlight ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 14967027);
            return;
        }
        // A null key or the key already selected does nothing: no marker change, no scroll and no
        // listener call.
        if (filterId == null || TextUtils.equals(selectedKey, filterId)) {
            return;
        }

        // Shows the marker on every item whose key matches and hides it on all others. A matching
        // item is scrolled only when highlight is set.
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            final FilterItemHolder holder = (FilterItemHolder) itemView.getTag();
            if (TextUtils.equals(holder.filterKey, filterId)) {
                holder.selectView.setVisibility(View.VISIBLE);
                if (highlight) {
                    scrollToView(itemView);
                }
            } else {
                holder.selectView.setVisibility(View.GONE);
            }
        }
        // Notifies with the first model whose id matches, passing highlight as the listener's
        // scrollToTop flag. When no model matches, the listener is not called, but selectedKey is
        // still updated below.
        if (filterListener != null && notify) {
            for (int i = 0; i < filters.size(); i++) {
                final FilterModel filter = filters.get(i);
                if (TextUtils.equals(filter.filterId, filterId)) {
                    filterListener.onFilterSelected(filter, highlight);
                    break;
                }
            }
        }
        selectedKey = filterId;
    }

    public void scrollToSelected() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 15999081)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 15999081);
            return;
        }
        // Finds the selection from the visible markers rather than from selectedKey, and scrolls
        // to the first marked item; nothing happens when none is marked.
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            final FilterItemHolder holder = (FilterItemHolder) itemView.getTag();
            if (holder.selectView.getVisibility() == View.VISIBLE) {
                scrollToView(itemView);
                break;
            }
        }
    }

    public void setStatisticsHelper(EditStatistics statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public void setFilters(List<FilterModel> filters) {
        if (PatchProxy.isSupport(new Object[] { filters }, this, changeQuickRedirect, 5213605)) {
            PatchProxy.accessDispatch(new Object[] { filters }, this, changeQuickRedirect, 5213605);
            return;
        }
        // Clearing the key first lets selectFilter accept the same key again once the new items
        // exist. The list is copied, so later changes to the caller's list do not affect this
        // view.
        selectedKey = null;
        this.filters.clear();
        this.filters.addAll(filters);
        rebuildItems();
        requestLayout();
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        if (PatchProxy.isSupport(new Object[] { l, t, oldl, oldt }, this, changeQuickRedirect, 15651914)) {
            PatchProxy.accessDispatch(new Object[] { l, t, oldl, oldt }, this, changeQuickRedirect, 15651914);
            return;
        }

        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll step reports the items now on screen, using the new horizontal offset l.
        reportVisibleItems(l);
    }

    public final void reportVisibleItems(int scrollX) {
        if (PatchProxy.isSupport(new Object[] { scrollX }, this, changeQuickRedirect, 2434424)) {
            PatchProxy.accessDispatch(new Object[] { scrollX }, this, changeQuickRedirect, 2434424);
            return;
        }
        // Turns pixel offsets into item positions: it removes the edge padding, divides by one
        // item plus its spacing, then clamps to valid indexes. With itemWidth 60, spacing 30,
        // padding 40, screen 400 and scrollX 0: begin = ceil(-40/90) = 0 and end = ceil(360/90) =
        // 4. With at least 4 filters, clamping gives begin = max(0, 0 - 1) = 0 and end = 4 - 1 =
        // 3, so indexes 0 to 3 are reported.
        int beginPos = (int) Math.ceil((scrollX - edgePadding) * 1.0 / (itemWidth + itemSpacing));
        int endPos = (int) Math.ceil(
                (scrollX + DpUtils.getScreenWidth(getContext()) - edgePadding) * 1.0 / (itemWidth + itemSpacing));
        beginPos = Math.max(0, Math.min(beginPos, filters.size()) - 1);
        endPos = Math.max(0, Math.min(endPos, filters.size()) - 1);

        for (int i = beginPos; i <= endPos; i++) {
            // An index is marked reported only when a helper exists, so without a helper nothing
            // is recorded, and those indexes can still be reported once one is set.
            if (!reportedIndexes.contains(i)) {
                if (statisticsHelper != null) {
                    statisticsHelper.trackExposure("b_meishi_zoxlh8qt_mv", "index", i);
                    reportedIndexes.add(i);
                }
            }
        }
    }

    /**
     * Per-item state kept as the item view's tag; downloading is true from the start of a download
     * until its callback runs.
     */
    public static class FilterItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String filterKey;

        public DPImageView imageView;
        public TextView titleView;
        public View downloadView;
        public View selectView;
        public boolean downloading;
    }

    public interface FilterSelectionListener {
        /**
         * 滤镜切换的回调
         */
        void onFilterSelected(FilterModel filter, boolean scrollToTop);
    }
}
