// Stand-in for the image-loader fork's second entry point (named by its use):
// builds ForkDrawableRequestCreator requests; ForkImageEngine does the loading.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

public class ForkDrawablePicasso {
    private static volatile ForkDrawablePicasso instance;
    private final Context context;

    /** Where a drawable came from. */
    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    private ForkDrawablePicasso(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ForkDrawablePicasso with(Context context) {
        if (instance == null) {
            synchronized (ForkDrawablePicasso.class) {
                if (instance == null) {
                    instance = new ForkDrawablePicasso(context);
                }
            }
        }
        return instance;
    }

    public ForkDrawableRequestCreator load(String url) {
        return new ForkDrawableRequestCreator(context, url);
    }

    public ForkDrawableRequestCreator load(Uri uri) {
        return new ForkDrawableRequestCreator(context, uri);
    }

    public ForkDrawableRequestCreator load(int drawableRes) {
        return new ForkDrawableRequestCreator(context, drawableRes);
    }
}
