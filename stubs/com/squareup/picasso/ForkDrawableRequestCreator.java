// Stand-in for the image-loader fork's request builder of ForkDrawablePicasso (named by its use); the work
// is done by ForkRequestBase and ForkImageEngine.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

public class ForkDrawableRequestCreator extends ForkRequestBase {
    ForkDrawableRequestCreator(Context context, Object model) {
        super(context, model);
    }

    public ForkDrawableRequestCreator placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ForkDrawableRequestCreator placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ForkDrawableRequestCreator error(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ForkDrawableRequestCreator transform(ForkTransformation transformation) {
        if (transformation != null) {
            transforms.add(transformation);
        }
        return this;
    }

    /** Centre-crops (the view's scale type decides here). */
    public ForkDrawableRequestCreator centerCrop() {
        return this;
    }

    public void into(ImageView view) {
        into(view, (Done) null);
    }

    public void into(ImageView view, final ForkLoadCallback callback) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (callback == null) {
                    return;
                }
                if (bitmap != null) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        });
    }

    public void into(final ForkDrawableTarget target) {
        Drawable ph = placeholderDrawable();
        if (ph != null) {
            target.onLoadStarted(ph);
        }
        fetch(new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (bitmap != null) {
                    // This stub always reports the source as NETWORK, even when ForkImageEngine
                    // served the bitmap from its memory cache; Picasso-style loaders report a
                    // memory-cache hit as MEMORY.
                    target.onResourceReady(new ForkBitmapDrawable(context.getResources(), bitmap), ForkDrawablePicasso.LoadedFrom.NETWORK);
                } else {
                    target.onLoadFailed(e, errorRes != 0 ? context.getResources().getDrawable(errorRes, null) : null);
                }
            }
        });
    }

    public void into(RemoteViews views, int viewId, int[] appWidgetIds) {
        intoRemoteViews(views, viewId, appWidgetIds);
    }
}
