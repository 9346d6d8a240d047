/*
 * Callback with one no-argument method; AlbumView implements it to request more of its folder.
 */
package com.meituan.android.elsa.album.ui;

public interface PreviewResetListener {
    void resetPreview();
}
