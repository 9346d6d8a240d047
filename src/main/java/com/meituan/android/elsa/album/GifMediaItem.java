/*
 * Implements MediaItem for a GIF row found by AlbumModel, holding its MediaStore id as the key and
 * its content URI. The type is MediaType.GIF, and width, height, rotation and duration are all
 * reported as zero. A thumbnail is fetched on demand from MediaStore's image thumbnails and scaled
 * to a square.
 */
package com.meituan.android.elsa.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.meituan.elsa.enumation.MediaType;

public class GifMediaItem implements MediaItem {

    public String mediaKey;
    public String mediaUrl;
    public Context context;

    public GifMediaItem(Context context, String fileKey, String mediaUrl) {
        this.mediaKey = fileKey;
        this.mediaUrl = mediaUrl;
        // Only the application context is kept, so an item never holds the caller's shorter-lived
        // context.
        this.context = context.getApplicationContext();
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
        // A size of zero or below falls back to 100, giving a 100x100 thumbnail.
        if (size <= 0) {
            size = 100;
        }
        // The key must be a numeric MediaStore id, since Integer.parseInt throws on anything else.
        // A MINI_KIND thumbnail is requested, and a missing one yields null.
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                Integer.parseInt(mediaKey), MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (bitmap == null) {
            return null;
        }
        // The thumbnail is scaled to size by size with filtering, so its aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    @Override
    public String key() {
        return mediaKey;
    }

    @Override
    public String url() {
        return mediaUrl;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public MediaType type() {
        return MediaType.GIF;
    }
}
