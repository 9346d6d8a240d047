// Stand-in for the shared part of the image-loader fork's request builders (ForkRequestCreator, ForkDrawableRequestCreator): what to load,
// placeholder and error images, size and transformations, and the ways to deliver the result.
package com.squareup.picasso;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

class ForkRequestBase {
    /** The model each ImageView waits for, so a recycled view drops a stale result. */
    static final WeakHashMap<ImageView, Object> PENDING = new WeakHashMap<>();

    final Context context;
    final Object model;
    int placeholderRes;
    Drawable placeholder;
    int errorRes;
    int width;
    int height;
    boolean skipMemory;
    final List<ForkTransformation> transforms = new ArrayList<>();

    ForkRequestBase(Context context, Object model) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.model = model;
    }

    Drawable placeholderDrawable() {
        if (placeholder != null) {
            return placeholder;
        }
        return placeholderRes != 0 ? context.getResources().getDrawable(placeholderRes, null) : null;
    }

    void show(ImageView view, int res, Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (res != 0) {
            view.setImageResource(res);
        }
    }

    /** Loads into the view; onDone gets the bitmap, or null and the failure. */
    void into(final ImageView view, final Done onDone) {
        if (view == null) {
            return;
        }
        PENDING.put(view, model);
        show(view, placeholderRes, placeholder);
        ForkImageEngine.load(context, model, width, height, transforms, !skipMemory, new ForkImageEngine.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (PENDING.get(view) != model) {
                    return;
                }
                PENDING.remove(view);
                view.setImageBitmap(bitmap);
                if (onDone != null) {
                    onDone.done(bitmap, null);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (PENDING.get(view) != model) {
                    return;
                }
                PENDING.remove(view);
                show(view, errorRes, null);
                if (onDone != null) {
                    onDone.done(null, e);
                }
            }
        });
    }

    /** Loads without a view; onDone gets the bitmap, or null and the failure. */
    void fetch(final Done onDone) {
        ForkImageEngine.load(context, model, width, height, transforms, !skipMemory, new ForkImageEngine.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                onDone.done(bitmap, null);
            }

            @Override
            public void onFailed(Exception e) {
                onDone.done(null, e);
            }
        });
    }

    /** Loads into an image of app widgets' RemoteViews and pushes the update. */
    void intoRemoteViews(final RemoteViews views, final int viewId, final int[] appWidgetIds) {
        fetch(new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (bitmap != null) {
                    views.setImageViewBitmap(viewId, bitmap);
                } else if (errorRes != 0) {
                    views.setImageViewResource(viewId, errorRes);
                } else {
                    return;
                }
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, views);
            }
        });
    }

    /** Loads on the calling thread (not the main one). */
    Bitmap getSync() {
        try {
            return ForkImageEngine.loadSync(context, model, width, height, transforms, !skipMemory);
        } catch (Exception e) {
            return null;
        }
    }

    interface Done {
        void done(Bitmap bitmap, Exception e);
    }
}
