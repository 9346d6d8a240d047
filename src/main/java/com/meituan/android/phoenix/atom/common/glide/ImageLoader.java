package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.squareup.picasso.ForkDrawableTarget;
import com.squareup.picasso.ForkCallback;
import com.squareup.picasso.ForkLoadCallback;
import com.squareup.picasso.ForkRequestCreator;
import com.squareup.picasso.ForkRequestListener;
import com.squareup.picasso.ForkDrawableRequestCreator;
import com.squareup.picasso.ForkBitmapTarget;
import com.squareup.picasso.ForkTransformation;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkBitmapResource;
import com.squareup.picasso.ForkDrawablePicasso;
import com.squareup.picasso.ForkBitmapDrawable;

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
        ForkDrawablePicasso.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }

    /** A preview page: the original image, or one fitted to the view. */
    public static void loadImage(Context context, String url, ImageView view, int errorRes, int placeholderRes, boolean original) {
        ForkDrawableRequestCreator request = ForkDrawablePicasso.with(context).load(url).placeholder(placeholderRes).error(errorRes);
        if (!original) {
            request.centerCrop();
        }
        request.into(view);
    }

    /**
     * Shows the image in the view, transformed (e.g. cropped to a circle); the callback hears of
     * success or failure.
     */
    public static void load(Context context, String url, ImageView view, int placeholderRes, int errorRes,
                            boolean centerCrop, ScaleType scaleType, ForkTransformation transformation, final ForkCallback callback) {
        if (scaleType != null) {
            view.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        }
        ForkDrawableRequestCreator request = ForkDrawablePicasso.with(context).load(url).placeholder(placeholderRes).error(errorRes).transform(transformation);
        if (centerCrop) {
            request.centerCrop();
        }
        request.into(view, new ForkLoadCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * The full form. Loads the model (a URL, path or Uri) into the view, or, when a target is given,
     * hands the bitmap to the target instead (which draws it itself). Width and height above zero
     * decode the image at about that size. The listener hears of the outcome first and may keep it
     * (answering true); else the target, or this loader's log, and then the callback hear of it.
     * The fork's stand-in runs loads in the order they come, so the priority is not kept; the React
     * context names the page of the view for its render monitor (ImageRenderMonitor).
     */
    public static void load(final Context context, Object model, final ImageView view, final ForkBitmapTarget target,
                            int placeholderRes, final int errorRes, boolean centerCrop, boolean fitCenter,
                            boolean skipMemoryCache, boolean originalSize, ForkPicasso.Priority priority, int width, int height,
                            ForkLoadCallback diskCacheStrategy, ScaleType scaleType, final ForkRequestListener listener, final ForkCallback callback,
                            ForkTransformation transformation, ReactApplicationContext reactContext) {
        if (scaleType != null && view != null) {
            view.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        }
        final String url = String.valueOf(model);
        ForkRequestCreator request = ForkPicasso.with(context).load(model).placeholder(placeholderRes).error(errorRes).skipMemoryCache(skipMemoryCache).transform(transformation);
        if (centerCrop) {
            request.centerCrop();
        }
        if (fitCenter) {
            request.fitCenter();
        }
        if (originalSize) {
            request.dontTransform();
        }
        if (diskCacheStrategy != null) {
            request.diskCacheStrategy(diskCacheStrategy);
        }
        request.listener(new ForkRequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object loaded, boolean isFromMemoryCache, boolean isFirstResource) {
                if (listener != null && listener.onResourceReady(resource, loaded, isFromMemoryCache, isFirstResource)) {
                    return true;
                }
                Bitmap bitmap = ((ForkBitmapResource) resource).get();
                if (target != null) {
                    target.onBitmapLoaded(bitmap, ForkPicasso.LoadedFrom.NETWORK);
                } else {
                    onLoadSuccess(view, url, bitmap);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onException(Exception failure, Object loaded, boolean isFirstResource) {
                if (listener != null && listener.onException(failure, loaded, isFirstResource)) {
                    return true;
                }
                if (target != null) {
                    target.onBitmapFailed(errorRes != 0 ? context.getResources().getDrawable(errorRes, null) : null);
                } else {
                    onLoadFailed(view, url, failure);
                }
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }
        });
        if (target == null) {
            request.resize(width, height).into(view);
            return;
        }
        if (placeholderRes != 0) {
            target.onPrepareLoad(context.getResources().getDrawable(placeholderRes, null));
        }
        request.into(width, height);
    }

    /** Logs that the image of the view came in. */
    public static void onLoadSuccess(ImageView view, String url, Bitmap bitmap) {
        LogUtils2.logDebug("ImageLoader", "loaded " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + url);
    }

    /** Logs that the image of the view failed to load. */
    public static void onLoadFailed(ImageView view, String url, Exception e) {
        LogUtils2.logWarn("ImageLoader", "failed: " + url + ": " + e);
    }

    /** Delivers the bitmap to the target. */
    public static void loadImage(Context context, String url, final ForkBitmapTarget target) {
        ForkDrawablePicasso.with(context).load(url).into(new ForkDrawableTarget() {
            @Override
            public void onResourceReady(ForkBitmapDrawable drawable, ForkDrawablePicasso.LoadedFrom from) {
                target.onBitmapLoaded(drawable.getBitmap(), ForkPicasso.LoadedFrom.NETWORK);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                target.onPrepareLoad(placeholder);
            }
        });
    }
}
