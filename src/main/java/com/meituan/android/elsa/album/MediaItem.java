/*
 * Declares what the album code reads from one media entry: its size, rotation, thumbnail, key,
 * URL, duration and MediaType.
 */
package com.meituan.android.elsa.album;

import android.graphics.Bitmap;

import com.meituan.elsa.enumation.MediaType;

public interface MediaItem {
    int width();

    int height();

    int getRotation();

    Bitmap getThumbnail(int size);

    String key();

    String url();

    int getDuration();

    MediaType type();
}
