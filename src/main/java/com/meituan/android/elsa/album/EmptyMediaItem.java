/*
 * Implements MediaItem for an entry known only by its key. Its width, height, rotation and
 * duration are zero, its thumbnail and URL are null, and its type is MediaType.UNKNOWN.
 */
package com.meituan.android.elsa.album;

import android.graphics.Bitmap;

import com.meituan.elsa.enumation.MediaType;

public class EmptyMediaItem implements MediaItem {
    public String mediaKey;

    public EmptyMediaItem(String fileKey) {
        mediaKey = fileKey;
    }

    @Override
    public int width() {
        return 0;
    }

    @Override
    public int height() {
        return 0;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public Bitmap getThumbnail(int size) {
        return null;
    }

    @Override
    public String key() {
        return mediaKey;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public MediaType type() {
        return MediaType.UNKNOWN;
    }
}
