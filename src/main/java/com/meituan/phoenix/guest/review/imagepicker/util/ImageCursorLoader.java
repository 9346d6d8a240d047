package com.meituan.phoenix.guest.review.imagepicker.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/** Loads the image picker's rows of the media store. */
public class ImageCursorLoader extends CursorLoader {
    public ImageCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
