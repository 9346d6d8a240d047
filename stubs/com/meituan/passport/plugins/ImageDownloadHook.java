// Stand-in for the sign-in SDK's avatar download hook: no picture is fetched, so the page keeps its
// default image.
package com.meituan.passport.plugins;

import android.graphics.Bitmap;

public class ImageDownloadHook {
    public interface Callback {
        void showDefaultImage();

        void showOperatorImage(Bitmap bitmap);
    }

    public void download(String url, Callback callback) {
        callback.showDefaultImage();
    }
}
