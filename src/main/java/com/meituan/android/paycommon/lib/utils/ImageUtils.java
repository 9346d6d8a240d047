/*
 * Pay pages' image loading, passed straight to ImageLoadUtils; the second overload also passes the
 * placeholder and error resource ints along unchanged.
 */
package com.meituan.android.paycommon.lib.utils;

import android.widget.ImageView;

/**
 * Image helpers of the pay pages.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadImage(String url, ImageView view) {
        ImageLoadUtils.loadImage(url, view);
    }

    public static void loadImage(String url, ImageView view, int placeholder, int error) {
        ImageLoadUtils.loadImage(url, view, placeholder, error);
    }
}
