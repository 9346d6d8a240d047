/*
 * Shows stickers in a horizontally scrolling grid of two rows, logs each grid column the first
 * time it scrolls into view, and turns a tap into a sticker selection, downloading the sticker's
 * asset first when needed. The outer view holds the sticker list, the summed horizontal scroll
 * offset and the set of columns already logged. The inner adapter keeps its own copy of the list,
 * binds cells through the view holder and handles clicks. A download callback notifies the
 * listener or shows an error only if its sticker is still the latest selection, so an earlier,
 * slower download cannot override a newer tap.
 */
package com.meituan.android.ugc.edit.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.feed.utils.ToastUtils;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.util.DpUtils;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.UgcDimens;
import com.meituan.android.ugc.UgcLayouts;
import com.meituan.android.ugc.UgcStrings;
import com.meituan.android.ugc.edit.listener.CanEditListener;
import com.meituan.android.ugc.edit.model.StickerItem;
import com.meituan.android.ugc.edit.utils.EditStatistics;
import com.meituan.android.ugc.edit.utils.download.DownloadItem;
import com.meituan.android.ugc.edit.utils.download.DownloadManager;
import com.meituan.android.ugc.edit.utils.download.Downloader;
import com.meituan.android.ugc.utils.ContextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickerRecyclerView extends RecyclerView {

    /**
     * Every method first passes this field to PatchProxy.isSupport, and when that reports true the
     * call goes to PatchProxy.accessDispatch instead. In methods that return after that call, the
     * normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Item size, spacing and edge padding are in pixels and set in initView. reportVisibleColumns
     * treats each column as itemSize + itemSpacing wide, with edgePadding before the first column.
     */
    public int itemSize;
    public int itemSpacing;
    public int edgePadding;
    public StickerAdapter adapter;
    /**
     * Holds the caller's own list reference, while the adapter keeps a copy. Here it only bounds
     * the highest column index.
     */
    public List<StickerItem> stickers;

    /**
     * Last tapped sticker that got past the edit and download guards. Download callbacks compare
     * it by identity.
     */
    public StickerItem selectedSticker;
    public EditStatistics statisticsHelper;

    /**
     * Sum of every dx the scroll listener has received, so it is the number of pixels scrolled
     * from the starting position.
     */
    public int scrollOffset;
    /**
     * Column indices already logged, so each column is reported at most once for this view
     * instance.
     */
    public Set<Integer> loadedColumns;
    public CanEditListener canEditListener;

    public StickerRecyclerView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7249650)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7249650);
        }
    }

    public StickerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2790821)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2790821);
        }
    }

    public StickerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2498105)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2498105);
            return;
        }
        // Both collections must exist before any scroll event, because reportVisibleColumns reads
        // stickers.size() and loadedColumns.
        stickers = new ArrayList<>();
        loadedColumns = new HashSet<>();
        initView();
    }

    public void setStickers(List<StickerItem> stickers) {
        if (PatchProxy.isSupport(new Object[]{stickers}, this, changeQuickRedirect, 6835337)) {
            PatchProxy.accessDispatch(new Object[]{stickers}, this, changeQuickRedirect, 6835337);
            return;
        }

        // A null list is ignored, so the current stickers stay shown.
        if (stickers == null) {
            return;
        }

        this.stickers = stickers;
        adapter.setStickers2(stickers);
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10697094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10697094);
            return;
        }

        // Spacing is 10dp and edge padding 5dp, converted to pixels for the current screen
        // density.
        itemSize = getResources().getDimensionPixelOffset(UgcDimens.ugc_sticker_item_size);
        itemSpacing = DpUtils.dip2px(getContext(), 10.0F);
        edgePadding = DpUtils.dip2px(getContext(), 5.0F);

        // Two spans laid out horizontally fill column by column, so positions 0 and 1 share column
        // 0, positions 2 and 3 share column 1, and so on.
        setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        setAdapter(adapter = new StickerAdapter());

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive when scrolling toward later columns. Adding it up gives the
                // absolute offset that the visibility math needs.
                scrollOffset += dx;
                reportVisibleColumns(scrollOffset);
            }
        });

    }

    /**
     * column从0开始
     */
    public final void reportVisibleColumns(int offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, 2670041)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, 2670041);
            return;
        }

        // Worked example with column width 100px, edgePadding 10, no view padding and a 1080px
        // screen. At offset 0, start = ceil(-0.1) - 1 = -1, which is clamped to 0, and end =
        // ceil(10.7) - 1 = 10. At offset 250, start = ceil(2.4) - 1 = 2. The visible width is the
        // screen width minus this view's horizontal padding.
        int start = (int) Math.ceil((offset - edgePadding) * 1.0 / (itemSize + itemSpacing)) - 1;
        int end = (int) Math.ceil((offset + DpUtils.getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight() - edgePadding)
                * 1.0 / (itemSize + itemSpacing)) - 1;
        // two rows per column
        int max = (stickers.size() - 1) / 2;

        start = Math.max(0, Math.min(start, max));
        end = Math.max(0, Math.min(end, max));

        // A column is marked as logged only when a statistics helper is present. Columns seen
        // before a helper is attached can therefore still be reported on a later scroll.
        for (int i = start; i <= end; i++) {
            if (!loadedColumns.contains(i)) {
                if (statisticsHelper != null) {
                    statisticsHelper.logModuleView("b_meishi_loxan60f_mv", "column", i);
                    loadedColumns.add(i);
                }
            }
        }
    }

    public void setCanEditListener(CanEditListener listener) {
        this.canEditListener = listener;
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(StickerItem item);
    }

    /**
     * The adapter is created in the constructor, so this can be called at any point after
     * construction.
     */
    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 6076746)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 6076746);
            return;
        }

        adapter.setListener(listener);
    }

    public void setStatisticsHelper(EditStatistics statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    /**
     * The adapter is its own click listener and attaches itself to every cell it inflates.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<StickerItem> stickers;
        public OnStickerSelectedListener listener;

        public StickerAdapter() {
            if (PatchProxy.isSupport(new Object[]{StickerRecyclerView.this}, this, changeQuickRedirect, 644533)) {
                PatchProxy.accessDispatch(new Object[]{StickerRecyclerView.this}, this, changeQuickRedirect, 644533);
                return;
            }
            stickers = new ArrayList<>();
        }

        public void setListener(OnStickerSelectedListener listener) {
            this.listener = listener;
        }

        public final void notifySelected(StickerItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 585069)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 585069);
                return;
            }
            if (listener != null) {
                listener.onStickerSelected(item);
            }
        }

        /**
         * Copies the elements into the adapter's own list, ignores null, then rebinds every cell
         * with notifyDataSetChanged.
         */
        public void setStickers2(List<StickerItem> stickers) {
            if (PatchProxy.isSupport(new Object[]{stickers}, this, changeQuickRedirect, 9847089)) {
                PatchProxy.accessDispatch(new Object[]{stickers}, this, changeQuickRedirect, 9847089);
                return;
            }

            if (stickers == null) {
                return;
            }

            this.stickers.clear();
            this.stickers.addAll(stickers);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 1492412)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 1492412);
                return;
            }

            if (holder instanceof StickerViewHolder) {
                StickerViewHolder viewHolder = (StickerViewHolder) holder;
                viewHolder.bindSticker(stickers.get(position));
            }
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10985574)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10985574);
            }
            return stickers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 15313460)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 15313460);
            }

            // attachToRoot is false because RecyclerView attaches the cell itself.
            View layout = LayoutInflater.from(parent.getContext()).inflate(UgcLayouts.ugc_sticker_item_layout, parent, false);
            layout.setOnClickListener(this);
            return new StickerViewHolder(layout);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11306457)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11306457);
                return;
            }
            // The holder comes from the tag set in the StickerViewHolder constructor. Its sticker
            // is whatever was last bound to it.
            final StickerViewHolder holder = (StickerViewHolder) v.getTag();
            final StickerItem item = holder.sticker;
            if (item == null) {
                return;
            }

            if (statisticsHelper != null) {
                // The index is found by equality search in the adapter's list and is -1 if the
                // sticker is absent. The tap is logged before the guards, so ignored taps are
                // logged too.
                statisticsHelper.logModuleClick("b_meishi_loxan60f_mc", "index", stickers.indexOf(item));
            }

            // ignore clicks when editing is not allowed or the sticker is still downloading
            if (canEditListener != null && !canEditListener.canEdit() || item.isDownloading) {
                // Precedence groups the guard as (a listener exists and refuses editing) or (the
                // sticker is downloading). A downloading sticker is therefore ignored even when
                // there is no listener.
                return;
            }

            // Set before the download starts, so tapping another sticker while this one downloads
            // stops this callback from notifying.
            selectedSticker = item;
            // An already downloaded asset is selected at once, with no download indicator.
            if (DownloadManager.getInstance().isDownloaded(item.downloadUrl)) {
                notifySelected(item);
            } else {
                // The flag is stored on the item as well as the holder, so bindSticker restores
                // the indicator after a cell is recycled.
                item.isDownloading = true;
                holder.setDownloading(true);
                DownloadManager.getInstance().download(item.downloadUrl, new Downloader.Callback() {
                    @Override
                    public void onSuccess(DownloadItem downloadItem) {
                        // Once the context is no longer alive, the callback returns before
                        // changing any state.
                        if (!ContextUtils.isContextAlive(getContext())) {
                            return;
                        }
                        item.isDownloading = false;
                        holder.setDownloading(false);
                        // Identity check: the listener is notified only if no other sticker has
                        // been selected since this tap.
                        if (item == selectedSticker) {
                            notifySelected(item);
                        }
                    }

                    @Override
                    public void onFailure(DownloadItem downloadItem) {
                        if (!ContextUtils.isContextAlive(getContext())) {
                            return;
                        }
                        item.isDownloading = false;
                        holder.setDownloading(false);
                        if (item == selectedSticker) {
                            // The error toast is anchored to the tapped cell view and is shown
                            // only for the current selection.
                            ToastUtils.show(v, getResources().getString(UgcStrings.ugc_sticker_down_error), true);
                        }
                    }
                });
            }

        }
    }

    /**
     * Each holder stores itself as its item view's tag, which is how the adapter's shared click
     * handler finds the holder and its sticker.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public DPNetworkImageView image;
        public View downloadView;
        public StickerItem sticker;

        public StickerViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 13220288)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 13220288);
                return;
            }
            itemView.setTag(this);
            image = (DPNetworkImageView) itemView.findViewById(R.ugc_sticker_image_view);
            downloadView = itemView.findViewById(R.ugc_sticker_download_view);
        }

        public void bindSticker(StickerItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 15188701)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 15188701);
                return;
            }
            if (item == null) {
                return;
            }
            // A null item returns early, so the holder keeps its previous sticker and image.
            sticker = item;
            image.setImage(item.imageUrl);
            // Cells are recycled, so the indicator is taken from the item's flag on every bind
            // rather than left from an earlier sticker.
            setDownloading(item.isDownloading);
        }

        public void setDownloading(boolean isDownloading) {
            if (PatchProxy.isSupport(new Object[]{isDownloading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12000797)) {
                PatchProxy.accessDispatch(new Object[]{isDownloading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12000797);
                return;
            }
            // GONE hides the indicator without leaving space for it in the cell's layout.
            downloadView.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        }
    }

}
