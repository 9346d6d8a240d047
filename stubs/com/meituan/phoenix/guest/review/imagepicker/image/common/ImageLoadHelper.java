// Stand-in for the review pictures' remote image helper (its package holds no file): a request that
// shows the default picture, then, unless pictures are off, hands the url on to the app's image loader.
package com.meituan.phoenix.guest.review.imagepicker.image.common;

import android.widget.ImageView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.squareup.picasso.ForkImageLoader;

public class ImageLoadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class LoadRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView image;
        private final String url;
        private final int defaultImage;
        private final boolean noPicture;
        private final LoadCallback callback;

        public LoadRequest(ImageView image, ForkImageLoader loader, String url, int defaultImage, boolean fade, boolean noPicture, LoadCallback callback) {
            this.image = image;
            this.url = url;
            this.defaultImage = defaultImage;
            this.noPicture = noPicture;
            this.callback = callback;
        }

        public void load(boolean force) {
            if (this.defaultImage != 0) {
                this.image.setImageResource(this.defaultImage);
            }
            if (force || !this.noPicture) {
                GlideImageLoader.loadImage(this.image.getContext(), this.url, this.image);
            }
            if (this.callback != null) {
                this.callback.onLoaded(force || !this.noPicture);
            }
        }
    }
}
