package com.meituan.android.elsa.album.ui;

import com.meituan.android.elsa.album.AlbumCategory;

/**
 * 用于空状态提示
 */
public interface EmptyStateListener {
    /**
     * 状态改变时回调
     * @param empty 当前页是否为空
     */
    public void onEmptyState(String type, AlbumCategory category, boolean empty);
}
