// Stand-in for the share SDK's image store: a base64 image (bare or as a data: URL) is decoded and
// kept as a file in the app's cache folder; its key is the file's name, "" when it can't be kept.
package com.sankuai.android.share.common.util;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.singleton.ContextSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ShareImageUtil {
    public static String saveBase64Image(String base64) {
        Context context = ContextSingleton.getInstance();
        if (context == null || base64 == null) {
            return "";
        }
        int comma = base64.indexOf(',');
        byte[] bytes;
        try {
            bytes = Base64.decode(base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return "";
        }
        if (bytes.length == 0) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "share_images");
        String key = UUID.randomUUID().toString();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(bytes);
        } catch (IOException e) {
            return "";
        }
        return key;
    }
}
