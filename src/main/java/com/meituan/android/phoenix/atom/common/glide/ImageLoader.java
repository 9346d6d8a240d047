package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.b0;
import com.squareup.picasso.e;
import com.squareup.picasso.g;
import com.squareup.picasso.j0;
import com.squareup.picasso.l0;
import com.squareup.picasso.n0;
import com.squareup.picasso.t;
import com.squareup.picasso.w;
import com.squareup.picasso.z;

/**
 * Loads a URL, file path or content URI into a view or a target through the app's image loader.
 */
public class ImageLoader {

    /** How the image fits its view (set on the view). */
    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0);
    }

    public static void load(Context context, String url, ImageView view, int placeholderRes, int errorRes) {
        w.a1(context).C0(url).m0(placeholderRes).E(errorRes).Q(view);
    }

    /** A preview page: the original image, or one fitted to the view. */
    public static void loadImage(Context context, String url, ImageView view, int errorRes, int placeholderRes, boolean original) {
        j0 request = w.a1(context).C0(url).m0(placeholderRes).E(errorRes);
        if (!original) {
            request.s();
        }
        request.Q(view);
    }

    /**
     * Shows the image in the view, transformed (e.g. cropped to a circle); the callback hears of
     * success or failure.
     */
    public static void load(Context context, String url, ImageView view, int placeholderRes, int errorRes,
                            boolean centerCrop, ScaleType scaleType, n0 transformation, final e callback) {
        if (scaleType != null) {
            view.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        }
        j0 request = w.a1(context).C0(url).m0(placeholderRes).E(errorRes).L0(transformation);
        if (centerCrop) {
            request.s();
        }
        request.S(view, new g() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void a() {
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }

    /** Delivers the bitmap to the target. */
    public static void loadImage(Context context, String url, final l0 target) {
        w.a1(context).C0(url).X(new b0() {
            @Override
            public void onResourceReady(z drawable, w.j from) {
                target.b(drawable.getBitmap(), t.h.NETWORK);
            }

            @Override
            public void a(Exception e, Drawable errorDrawable) {
                target.a(errorDrawable);
            }

            @Override
            public void c(Drawable placeholder) {
                target.c(placeholder);
            }
        });
    }
}
