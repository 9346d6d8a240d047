// Stand-in for the sign-in SDK's avatar loader: no picture is fetched, so the page keeps its icon.
package com.meituan.passport.plugins;

import android.graphics.Bitmap;

public class AvatarLoader {
    public interface Callback {
        void resetAvatarIcon();

        void setAvatarBitmap(Bitmap bitmap);
    }

    public void load(String url, Callback callback) {
        callback.resetAvatarIcon();
    }
}
