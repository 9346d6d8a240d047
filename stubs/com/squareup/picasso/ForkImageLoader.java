// Stand-in for the image-loader fork's third entry point (named by its use).
package com.squareup.picasso;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class ForkImageLoader {
    private final ForkPicasso loader;

    private ForkImageLoader(Context context) {
        loader = ForkPicasso.with(context);
    }

    public static ForkImageLoader with(Context context) {
        return new ForkImageLoader(context);
    }

    public ForkRequestCreator load(String url) {
        return loader.load(url);
    }

    /** Drops the view's pending request. */
    public static void cancelRequest(View view) {
        if (view instanceof ImageView) {
            ForkRequestBase.PENDING.remove(view);
        }
    }

    /** Pauses the activity's loads (while its list scrolls); loads here are not paused. */
    public static void pause(Activity activity) {
    }

    /** Resumes the activity's loads. */
    public static void resume(Activity activity) {
    }
}
