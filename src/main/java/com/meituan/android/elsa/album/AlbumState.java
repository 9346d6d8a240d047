/*
 * Tracks paging for one album: addItems files each loaded batch into the album's category lists
 * and adds its size to totalCount, which hasMore compares with the album's count.
 */
package com.meituan.android.elsa.album;

import android.text.TextUtils;

import com.meituan.elsa.enumation.MediaType;

import java.util.List;

public class AlbumState {
    public AlbumInfo album;
    public int loadedCount;
    public int totalCount;
    public boolean isRealAlbum;
    public List<AlbumCategory> categories;

    public AlbumState(AlbumInfo album, boolean isRealAlbum,
                      List<AlbumCategory> supportCategories) {
        this.album = album;
        this.isRealAlbum = isRealAlbum;
        this.categories = supportCategories;
    }

    /**
     * The All list, if supported, takes the whole batch; each item also goes to the Image, Video
     * or Gif list by type, and those lists are used unchecked, so the categories must include
     * every type that arrives. Items of other types go only to All.
     */
    public void addItems(List<MediaItem> itemList) {
        if (categories.contains(AlbumCategory.All)) {
            album.getItems(AlbumCategory.All).addAll(itemList);
        }
        for (MediaItem item : itemList) {
            if (item.type() == MediaType.IMAGE) {
                album.getItems(AlbumCategory.Image).add(item);
            } else if (item.type() == MediaType.VIDEO) {
                album.getItems(AlbumCategory.Video).add(item);
            } else if (item.type() == MediaType.GIF) {
                album.getItems(AlbumCategory.Gif).add(item);
            }
        }
        totalCount += itemList.size();
    }

    /**
     * Scans one category linearly by key and returns null when nothing matches.
     */
    public MediaItem findItem(AlbumCategory category, String key) {
        for (MediaItem item : album.getItems(category)) {
            if (TextUtils.equals(key, item.key())) {
                return item;
            }
        }
        return null;
    }

    public AlbumInfo getAlbum() {
        return album;
    }

    public int getRemainingCount() {
        return totalCount - loadedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasMore() {
        return album.getCount() > totalCount;
    }

    public boolean isRealAlbum() {
        return isRealAlbum;
    }

    public boolean isExhausted() {
        return getRemainingCount() == 0;
    }
}
