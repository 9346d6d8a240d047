// Stand-in for the MBC page engine's debug switch (off: no debug build of the engine) and its image
// loading hook (the image is not fetched: the view keeps what it shows).
package com.sankuai.meituan.mbc.utils;

import android.widget.ImageView;

public class DebugMode {
    public static boolean isEnabled() {
        return false;
    }

    public static void loadUrl(ImageView view, String url) {
    }
}
