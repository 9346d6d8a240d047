// Stand-in for the MBC page engine's debug switch (off: no debug build of the engine), its image
// loading hooks (the image is not fetched: the view keeps what it shows) and its link opener (the
// app's screen for the link, when one resolves).
package com.sankuai.meituan.mbc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

public class DebugMode {
    public static boolean isEnabled() {
        return false;
    }

    public static void loadUrl(ImageView view, String url) {
    }

    public static void loadImage(ImageView view, String url) {
    }

    public static void openScheme(Activity activity, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
