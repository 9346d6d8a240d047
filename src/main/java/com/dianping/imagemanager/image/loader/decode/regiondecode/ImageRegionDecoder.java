/*
 * Contract for decoding rectangular parts of an image into bitmaps, reporting full size and
 * readiness, and releasing resources.
 */
package com.dianping.imagemanager.image.loader.decode.regiondecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;

public interface ImageRegionDecoder {

    @NonNull Bitmap decodeRegion(@NonNull Rect rect, BitmapFactory.Options options);

    int getWidth();

    int getHeight();

    boolean isReady();

    void recycle();

}
