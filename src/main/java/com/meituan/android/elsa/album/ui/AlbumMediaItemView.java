/*
 * Renders one photo or video cell of the album grid and lets the user toggle its selection by
 * tapping the order badge. The constructor inflates the cell layout into this view and fills the
 * thumbnail, duration, overlay and order views it uses. onBindItem sets the overlay's visibility
 * and shows the item's selection number from AlbumSelectionStore, keyed by MediaItem.key().
 * onClick lets the base class handle the tap first. For badge taps it then flips the selection in
 * AlbumSelectionStore and reports the resulting order to itemListener through onItemClick or
 * onItemSelect.
 */
package com.meituan.android.elsa.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.elsa.album.AlbumLayoutIds;
import com.meituan.android.elsa.album.AlbumViewIds;
import com.meituan.android.elsa.album.MediaItem;
import com.meituan.android.elsa.album.MediaSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 展示Album中图片和视频项
 */
@SuppressLint("ViewConstructor")
public class AlbumMediaItemView extends AlbumItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Badge that shows the item's selection number and also takes the select or unselect tap. Its
     * selected state mirrors whether the item is in AlbumSelectionStore.
     */
    public TextView orderView;

    public AlbumMediaItemView(@NonNull Context context, AlbumItemCallback itemListener, MediaSelector albumSelectRecorder) {
        super(context, itemListener, albumSelectRecorder);
        Object[] objArr = {context, itemListener, albumSelectRecorder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13843108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13843108);
            return;
        }
        // Inflates with this view as the parent, so the layout's views become children of this
        // cell, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_item_album_view, this);
        this.thumbnailView = (ImageView) findViewById(AlbumViewIds.image);
        this.durationView = (TextView) findViewById(AlbumViewIds.video_duration);
        this.orderView = (TextView) findViewById(AlbumViewIds.tv_select_order);
        this.overlayView = findViewById(AlbumViewIds.cover_view);
    }

    @Override
    public void onBindItem(MediaItem mediaItem) {
        Object[] objArr = {mediaItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7096004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7096004);
            return;
        }
        if (mediaItem.getRotation() >= this.maxVideoDuration || isTooShort(mediaItem)) {
            // 0 here is View.VISIBLE and 8 below is View.GONE.
            this.overlayView.setVisibility(0);
        } else {
            this.overlayView.setVisibility(8);
        }
        // Set again on each bind because the same cell view is reused for different items.
        this.orderView.setOnClickListener(this);
        // A recycled cell must reset both the selected state and the text; otherwise a previous
        // item's number would remain, which the branch below prevents for unselected items.
        if (AlbumSelectionStore.isSelected(mediaItem.key())) {
            this.orderView.setSelected(true);
            this.orderView.setText(String.valueOf(AlbumSelectionStore.getSelectedOrder(mediaItem.key())));
            return;
        }
        this.orderView.setSelected(false);
        this.orderView.setText("");
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 856350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 856350);
            return;
        }
        // The item to act on is read from this view's tag, so taps made before an item is tagged
        // are ignored, including by the base class.
        if (getTag() == null || !(getTag() instanceof MediaItem)) {
            return;
        }
        super.onClick(view);
        // Only the order badge changes selection; any other tap stops after the base class
        // handling.
        if (view.getId() != AlbumViewIds.tv_select_order) {
            return;
        }
        MediaItem mediaItem = (MediaItem) getTag();
        // Items that isSelectable rejects can be neither selected nor unselected from here.
        if (!isSelectable(mediaItem)) {
            return;
        }
        if (this.orderView.isSelected()) {
            this.orderView.setSelected(false);
            // unselect returns the order the item held, and that value is passed on to
            // onItemSelect.
            int order = AlbumSelectionStore.unselect(mediaItem.key());
            this.orderView.setText("");
            AlbumItemCallback albumItemCallback = this.itemListener;
            if (albumItemCallback != null) {
                // The parent view, not this cell, is handed to the callback.
                albumItemCallback.onItemSelect((View) getParent(), mediaItem, order);
                return;
            }
            return;
        }
        // -1 means the maximum selection count has been reached
        int selectedOrder = AlbumSelectionStore.select(mediaItem.key());
        if (selectedOrder == -1) {
            showMaxCountTip();
            return;
        }
        // The badge shows the order returned by select, so if select returns 3, the badge reads
        // "3" and onItemClick receives 3.
        this.orderView.setSelected(true);
        this.orderView.setText(String.valueOf(selectedOrder));
        AlbumItemCallback albumItemCallback2 = this.itemListener;
        if (albumItemCallback2 != null) {
            albumItemCallback2.onItemClick((View) getParent(), mediaItem, selectedOrder);
        }
    }
}
