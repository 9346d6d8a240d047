// Stand-in for the image-loader fork's request builder of ForkPicasso (named by its use); the work
// is done by ForkRequestBase and ForkImageEngine.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Future;

public class ForkRequestCreator extends ForkRequestBase {
    private ForkRequestListener listener;

    ForkRequestCreator(Context context, Object model) {
        super(context, model);
    }

    /** Centre-crops (the view's scale type decides here). */
    public ForkRequestCreator centerCrop() {
        return this;
    }

    /** Fits the view (the view's scale type decides here). */
    public ForkRequestCreator fitCenter() {
        return this;
    }

    /** Keeps the image's own size. */
    public ForkRequestCreator dontTransform() {
        return this;
    }

    public ForkRequestCreator placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ForkRequestCreator error(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ForkRequestCreator resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Disk cache strategy; there is no disk cache here. */
    public ForkRequestCreator diskCacheStrategy(ForkLoadCallback strategy) {
        return this;
    }

    public ForkRequestCreator skipMemoryCache(boolean skipMemoryCache) {
        this.skipMemory = skipMemoryCache;
        return this;
    }

    public ForkRequestCreator listener(ForkRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public ForkRequestCreator transform(ForkTransformation transformation) {
        if (transformation != null) {
            transforms.add(transformation);
        }
        return this;
    }

    /** Loads into the view and reports to the listener given to listener(). */
    public void into(ImageView view) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                report(bitmap, e);
            }
        });
    }

    public void into(ImageView view, final ForkImageViewCallback callback) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (bitmap == null && callback != null) {
                    Drawable error = errorRes != 0 ? context.getResources().getDrawable(errorRes, null) : null;
                    callback.onLoadFailed(e, error);
                }
            }
        });
    }

    /** Loads at width x height and reports to the listener given to listener(). */
    public void into(int width, int height) {
        if (width > 0 && height > 0) {
            resize(width, height);
        }
        fetch(new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                report(bitmap, e);
            }
        });
    }

    private void report(Bitmap bitmap, Exception e) {
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onResourceReady(new ForkBitmapResource(bitmap), model, false, true);
        } else {
            listener.onException(e, model, true);
        }
    }

    /** The bitmap, loaded on the calling thread; null on failure. */
    public Bitmap get() {
        return getSync();
    }

    /** Downloads the original into a file of the cache folder. */
    public Future<File> downloadOnly(int width, int height) {
        return ForkImageEngine.download(context, model);
    }
}
