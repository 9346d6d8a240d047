// Stand-in for the IM SDK's helpers under their shipped name: a one-line description of the app
// and device for the log, writing text to a file, a file name's MIME type and a file's text.
package com.sankuai.xm.base.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class m {
    public static String getDeviceInfo(Context context) {
        return context.getPackageName() + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT;
    }

    public static boolean writeStringToFile(File file, String content, boolean append) {
        return FileUtils.writeStringToFile(file, content, append);
    }

    public static String getMimeType(String name) {
        String type = name == null ? null : URLConnection.guessContentTypeFromName(name);
        return type == null ? "" : type;
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
