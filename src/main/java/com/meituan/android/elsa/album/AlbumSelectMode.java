package com.meituan.android.elsa.album;

/**
 * The album's selection mode in its config (AlbumConfig.albumSelectMode).
 */
public enum AlbumSelectMode {
}
