/*
 * Describes one album by its id, name, cover path and the item count given at construction, plus
 * the media loaded so far, grouped by category.
 */
package com.meituan.android.elsa.album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册信息
 */
public class AlbumInfo {
    // 相册ID
    public String albumId;
    // 相册名称
    public String albumName;
    // 相册封面
    public String coverPath;
    // 相册内元素个数
    public int count;
    // 相册内的元素队列
    public Map<AlbumCategory, List<MediaItem>> itemsByCategory;


    public AlbumInfo(String albumId, String albumName, String coverPath, int count,
                     List<AlbumCategory> supportCategories) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.coverPath = coverPath;
        this.count = count;
        // One empty list per supported category is made up front so AlbumState can append
        // directly; getItems returns null for any category not given here.
        this.itemsByCategory = new HashMap<>();
        for (AlbumCategory category : supportCategories) {
            itemsByCategory.put(category, new ArrayList<MediaItem>());
        }
    }

    public String getAlbumId() {
        return albumId;
    }

    public List<MediaItem> getItems(AlbumCategory category) {
        return itemsByCategory.get(category);
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }
}
