package com.meituan.android.elsa.album.ui;

import android.view.View;

import com.meituan.android.elsa.album.MediaItem;

/**
 * AlbumView combines these into one CompositeItemListener for the pager, and the pager itself is
 * added last.
 */
public interface AlbumItemCallback {
    /**
     * 项被选中时回调此方法
     * @param item 对应的媒体文件
     * @param order 在已选文件中的位置
     */
    void onItemClick(View view, MediaItem item, int order);

    /**
     * 项被取消选中时回调此方法
     * @param item 对应的媒体文件
     * @param order 在已选文件中的位置
     */
    void onItemSelect(View v, MediaItem item, int order);

    void onItemPreview(MediaItem item);

    void onLoadFinished();
}
