/*
 * Grid of album media, three cells per row, whose adapter reads the item list for one
 * AlbumCategory out of the current AlbumInfo. It builds selectable or plain item views depending
 * on the ItemSelectMode. setupRecycler must run before setAlbumDir or refresh, because both use
 * the adapter and layout manager it installs. The item callback and duration settings are copied
 * into each cell when that cell is created, so they should be set before the first layout. When
 * empty-state reporting is on, each album change tells the listener whether the category is empty,
 * and scrolling to the bottom asks the reset listener to reset its preview.
 */
package com.meituan.android.elsa.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.android.elsa.album.AlbumCategory;
import com.meituan.android.elsa.album.AlbumInfo;
import com.meituan.android.elsa.album.ItemSelectMode;
import com.meituan.android.elsa.album.MediaItem;
import com.meituan.android.elsa.album.MediaSelector;
import com.meituan.android.elsa.album.VideoDurationConfig;

import java.util.List;

/**
 * 负责展示相册内容的RecyclerView
 */

@SuppressLint("ViewConstructor")
public class AlbumRecyclerView extends RecyclerView {

    public Context context;
    public ItemSelectMode selectMode;

    public AlbumCategory category;
    public AlbumInfo albumDir;
    public EmptyStateListener emptyListener;
    public PreviewResetListener scrollToEndListener;
    public int maxSelectCount;
    public MediaSelector albumConfig;
    public VideoDurationConfig albumPropertyInterface;
    public boolean autoNotifyEmpty;


    public AlbumItemCallback itemSelectListener;

    public AlbumRecyclerView(Context context, int maxSelectCount, AlbumCategory category, ItemSelectMode selectMode, MediaSelector albumConfig, VideoDurationConfig albumPropertyInterface) {
        super(context);
        this.context = context;
        this.maxSelectCount = maxSelectCount;
        this.category = category;
        this.selectMode = selectMode;
        this.albumConfig = albumConfig;
        this.albumPropertyInterface=albumPropertyInterface;
    }

    /**
     * Reports the album name, this view's category and whether that category's list is empty; when
     * no album is set, nothing is sent.
     */
    public final void notifyEmptyState() {
        if (albumDir == null) {
            return;
        }
        if (emptyListener != null) {
            emptyListener.onEmptyStateChanged(albumDir.getAlbumName(), category, albumDir.getItems(category).size() == 0);
        }
    }

    public void setupRecycler() {
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new AlbumAdapter());
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically with a positive value asks whether the list can still move
                // down, so this fires on every scroll event that leaves the list at its bottom.
                if (!recyclerView.canScrollVertically(100) && scrollToEndListener != null) {
                    scrollToEndListener.resetPreview();
                }
            }
        });
    }

    public void setAutoNotifyEmpty(boolean autoNotifyEmpty) {
        this.autoNotifyEmpty = autoNotifyEmpty;
        // Turning it on reports the current state at once, without waiting for the next album
        // change.
        if (this.autoNotifyEmpty) {
            notifyEmptyState();
        }
    }

    public void setAlbumDir(AlbumInfo albumDir) {
        this.albumDir = albumDir;
        // Every cell is rebound before the empty state is reported.
        getAdapter().notifyDataSetChanged();
        if (this.autoNotifyEmpty) {
            notifyEmptyState();
        }
    }

    public void refreshVisibleItems() {
        if (albumDir == null) {
            return;
        }

        // Assumes the GridLayoutManager that setupRecycler installs.
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        List<MediaItem> items = albumDir.getItems(category);
        if (items == null || items.size() == 0) {
            return;
        }
        // The layout may report a position past the current list; with 6 items and a last visible
        // position of 8, the range is clamped to 5.
        if (items.size() <= lastVisibleItemPosition) {
            lastVisibleItemPosition = items.size() - 1;
        }

        // -1 means nothing is laid out, so there is no range to walk.
        if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) {
            return;
        }

        // Only onBindItem reruns for cells on screen, so their state redraws without reloading
        // thumbnails; positions whose view is not attached are skipped.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            AlbumItemView view = (AlbumItemView) layoutManager.findViewByPosition(i);
            MediaItem item = albumDir.getItems(category).get(i);

            if (view != null) {
                view.refreshItem(item);
            }
        }

        // Cells one row (three positions) past each end of the visible range are off screen but
        // may be cached, and marking them changed makes the adapter rebind them. With positions 6
        // to 14 visible, positions 15 to 17 and 3 to 5 are marked.
        getAdapter().notifyItemRangeChanged(lastVisibleItemPosition + 1, 3);
        getAdapter().notifyItemRangeChanged(firstVisibleItemPosition - 3, 3);
    }

    public class AlbumAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AlbumItemView albumItemView;
            // SelectStateMode gets AlbumSelectItemView; every other mode gets AlbumMediaItemView.
            if (selectMode == ItemSelectMode.SelectStateMode) {
                albumItemView = new AlbumSelectItemView(parent.getContext(), itemSelectListener, albumConfig);
            } else {
                albumItemView = new AlbumMediaItemView(parent.getContext(), itemSelectListener, albumConfig);
            }
            // These settings are applied only when a cell is created; a recycled cell keeps them,
            // so later changes to the fields reach only newly created cells.
            albumItemView.setMaxVideoDuration(maxSelectCount);
            albumItemView.setAlbumPropertyInterface(albumPropertyInterface);
            ItemViewHolder itemHolder = new ItemViewHolder(albumItemView);
            return itemHolder;
        }

        @Override
        public int getItemCount() {
            // With no album the grid is empty, which also keeps onBindViewHolder from running
            // while albumDir is null.
            if (albumDir == null) {
                return 0;
            }
            return albumDir.getItems(category).size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Reads the same category list that getItemCount sized, so the position falls within
            // it for the current data.
            MediaItem item = albumDir.getItems(category).get(position);
            holder.item.bindItem(item);
        }
    }

    /**
     * Holds the cell already typed as AlbumItemView, so binding needs no cast.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public AlbumItemView item;

        public ItemViewHolder(AlbumItemView itemView) {
            super(itemView);
            this.item = itemView;
        }
    }

    public void refresh() {
        refreshVisibleItems();
    }

    public void setAlbumEmptyCallback(EmptyStateListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setOnItemSelectListener(AlbumItemCallback itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setOnScrollToEndListener(PreviewResetListener scrollToEndListener) {
        this.scrollToEndListener = scrollToEndListener;
    }
}
