// Stand-in for the image-loader fork's request builder of ForkDrawablePicasso (obfuscated names as the callers use
// them); the work is done by ForkRequestBase and ForkImageEngine.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

public class j0 extends ForkRequestBase {
    j0(Context context, Object model) {
        super(context, model);
    }

    public j0 m0(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public j0 n0(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public j0 E(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public j0 L0(n0 transformation) {
        if (transformation != null) {
            transforms.add(transformation);
        }
        return this;
    }

    /** Centre-crops (the view's scale type decides here). */
    public j0 s() {
        return this;
    }

    public void Q(ImageView view) {
        into(view, null);
    }

    public void S(ImageView view, final g callback) {
        into(view, new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (callback == null) {
                    return;
                }
                if (bitmap != null) {
                    callback.onSuccess();
                } else {
                    callback.a();
                }
            }
        });
    }

    public void X(final b0 target) {
        Drawable ph = placeholderDrawable();
        if (ph != null) {
            target.c(ph);
        }
        fetch(new Done() {
            @Override
            public void done(Bitmap bitmap, Exception e) {
                if (bitmap != null) {
                    target.onResourceReady(new z(context.getResources(), bitmap), ForkDrawablePicasso.LoadedFrom.NETWORK);
                } else {
                    target.a(e, errorRes != 0 ? context.getResources().getDrawable(errorRes, null) : null);
                }
            }
        });
    }

    public void V(RemoteViews views, int viewId, int[] appWidgetIds) {
        intoRemoteViews(views, viewId, appWidgetIds);
    }
}
