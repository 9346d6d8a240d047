package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * Loads pay icons into views through the pay image loader; the placeholder shows while none is
 * loaded, the error image when there is no url.
 */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    public static void loadImage(String url, ImageView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            PayBaseConfig.getInstance().getImageLoader().load(url).into(view);
        }
    }

    public static void loadImage(String url, ImageView view, int placeholder, int error) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        view.setImageResource(placeholder);
        PayBaseConfig.getInstance().getImageLoader().load(url).into(view);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder, int error) {
        loadImage(url, view, placeholder, error);
    }

    /** Hands the loaded image to the callback, for pages that draw it themselves. */
    public static void loadBitmap(String url, com.meituan.android.paycommon.lib.utils.imageloader.BitmapLoadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            PayBaseConfig.getInstance().getImageLoader().load(url).into(callback);
        }
    }

    public static void loadInto(String url, ImageView view) {
        loadImage(url, view);
    }
}
