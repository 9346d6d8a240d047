// Stand-in for the image loader's entry (a.b().e0(url).Y(view)): hands the load on to Picasso.
package com.sankuai.meituan.mtimageloader.loader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class a {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public Request e0(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void Y(ImageView view) {
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(view.getContext()).load(url).into(view);
            }
        }
    }
}
