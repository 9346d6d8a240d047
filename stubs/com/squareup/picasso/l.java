// Stand-in for the image-loader fork's third entry point (obfuscated names as the callers use them).
package com.squareup.picasso;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class l {
    private final ForkPicasso loader;

    private l(Context context) {
        loader = ForkPicasso.with(context);
    }

    public static l g(Context context) {
        return new l(context);
    }

    public ForkRequestCreator i0(String url) {
        return loader.load(url);
    }

    /** Drops the view's pending request. */
    public static void a(View view) {
        if (view instanceof ImageView) {
            ForkRequestBase.PENDING.remove(view);
        }
    }

    /** Pauses the activity's loads (while its list scrolls); loads here are not paused. */
    public static void b(Activity activity) {
    }

    /** Resumes the activity's loads. */
    public static void c(Activity activity) {
    }
}
