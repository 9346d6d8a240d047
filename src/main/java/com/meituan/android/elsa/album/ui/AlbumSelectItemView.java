/*
 * A grid cell for one media item that adds a tap-to-select icon, a selected marker and a cover
 * overlay on top of the base album item view. Binding reads the shared AlbumSelectionStore to
 * decide what to show. A tap on the select icon writes a new selection into that store and reports
 * the returned index to the item listener. The item shown is read from the view tag, so the tag
 * must hold a MediaItem before clicks do anything.
 */
package com.meituan.android.elsa.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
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

@SuppressLint("ViewConstructor")
public class AlbumSelectItemView extends AlbumItemView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public View selectIcon;

    public TextView selectedText;

    /**
     * Inflates the layout into this view itself and fills the base class's view fields along with
     * the two selection views; these ids must exist in that layout, or the later casts and calls
     * fail.
     */
    public AlbumSelectItemView(Context context, AlbumItemCallback callback, MediaSelector mediaSelector) {
        super(context, callback, mediaSelector);
        if(PatchProxy.isSupport(new Object[]{context, callback, mediaSelector}, this, changeQuickRedirect, 11808075)) {
            PatchProxy.accessDispatch(new Object[]{context, callback, mediaSelector}, this, changeQuickRedirect, 11808075);
        }else {
            LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_item_album_view2, this);
            thumbnailView = (ImageView) findViewById(AlbumViewIds.image);
            durationView = (TextView) findViewById(AlbumViewIds.video_duration);
            selectIcon = findViewById(AlbumViewIds.icon_select);
            selectedText = (TextView) findViewById(AlbumViewIds.selected_tv);
            overlayView = findViewById(AlbumViewIds.cover_view);
        }

    }

    /**
     * Refreshes the selected marker and the overlay from the shared selection store each time the
     * cell is bound to an item.
     */
    @Override
    public void onBindItem(MediaItem item) {
        if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 10051546)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 10051546);
        }else {
            // Registered again on every bind; onClick below tells icon taps apart from other taps
            // by view id.
            selectIcon.setOnClickListener(this);
            if (AlbumSelectionStore.isSelected(item.key())) {
                selectedText.setVisibility(VISIBLE);
            } else {
                selectedText.setVisibility(GONE);
            }
            // Cover the item when it is too short, or when the selection is full and it is not selected
            if (!isTooShort(item) &&
                (AlbumSelectionStore.getSelectedCount() != AlbumSelectionStore.getMaxCount() || AlbumSelectionStore.isSelected(item.key())))
                 {
                // Example: with a maximum of 9 and 9 already chosen, only selected items reach
                // this branch; with 8 chosen, every item that is not too short does.
                overlayView.setVisibility(GONE);
            } else {
                overlayView.setVisibility(VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 6226323)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 6226323);
        }else {
            // Clicks are ignored until a MediaItem has been stored as this view's tag.
            if (getTag() == null) {
                return;
            }
            if (!(getTag() instanceof MediaItem)) {
                return;
            }
            // The base handling runs for every click, including one on the select icon, before the
            // icon-only branch below.
            super.onClick(v);
            if (v.getId() != AlbumViewIds.icon_select) {
                return;
            }
            MediaItem item = (MediaItem) getTag();
            if (!isSelectable(item)) {
                return;
            }
            // Returns the item's position in the selection, or -1 when the store refuses it; this
            // code treats -1 as the count limit being reached.
            int index = AlbumSelectionStore.addSelection(item.key());
            if (index == -1) {
                showMaxCountTip();
            } else {
                selectedText.setVisibility(VISIBLE);
                if (this.itemListener != null) {
                    // Reports the parent view rather than this one, together with the item and its
                    // selection index.
                    this.itemListener.onItemClick((View) getParent(), item, index);
                }
            }
        }

    }

}
