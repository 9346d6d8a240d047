/*
 * Fans each AlbumItemCallback event out to every listener in its list, in insertion order, passing
 * the same arguments through unchanged. addListeners appends without checking for duplicates, so a
 * listener added twice receives each event twice. With an empty list, every event is dropped.
 */
package com.meituan.android.elsa.album.ui;

import android.view.View;

import com.meituan.android.elsa.album.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class CompositeItemListener implements AlbumItemCallback {

    public List<AlbumItemCallback> listeners = new ArrayList<>();

    @Override
    public void onItemSelected(View itemView, MediaItem item, int index) {
        for (AlbumItemCallback listener : listeners) {
            listener.onItemSelected(itemView, item, index);
        }
    }

    @Override
    public void onSelectionChanged() {
        for (AlbumItemCallback listener : listeners) {
            listener.onSelectionChanged();
        }
    }

    /**
     * The given list's elements are copied in, so later changes to that list are not seen here,
     * and nothing already registered is removed.
     */
    public void addListeners(List<AlbumItemCallback> listeners) {
        this.listeners.addAll(listeners);
    }

    @Override
    public void onItemUnselected(View itemView, MediaItem item, int index) {
        for (AlbumItemCallback listener : listeners) {
            listener.onItemUnselected(itemView, item, index);
        }
    }

    @Override
    public void onItemClick(MediaItem item) {
        for (AlbumItemCallback listener : listeners) {
            listener.onItemClick(item);
        }
    }

}
