// Stand-in for the image-loader fork's second entry point (obfuscated names as the callers use
// them): builds j0 requests; ForkImageEngine does the loading.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

public class w {
    private static volatile w instance;
    private final Context context;

    /** Where a drawable came from. */
    public enum j { MEMORY, DISK, NETWORK }

    private w(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static w a1(Context context) {
        if (instance == null) {
            synchronized (w.class) {
                if (instance == null) {
                    instance = new w(context);
                }
            }
        }
        return instance;
    }

    public j0 C0(String url) {
        return new j0(context, url);
    }

    public j0 z0(Uri uri) {
        return new j0(context, uri);
    }

    public j0 y0(int drawableRes) {
        return new j0(context, drawableRes);
    }
}
