// Stand-in for the image loader's entry (ImageLoader.getInstance().load(url).into(view)): hands the load on to Picasso.
package com.sankuai.meituan.mtimageloader.loader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(view.getContext()).load(url).into(view);
            }
        }
    }
}
