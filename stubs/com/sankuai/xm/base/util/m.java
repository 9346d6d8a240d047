// Stand-in for the IM SDK's helpers under their shipped name: a one-line description of the app
// and device for the log, and writing text to a file.
package com.sankuai.xm.base.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class m {
    public static String F(Context context) {
        return context.getPackageName() + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT;
    }

    public static boolean P(File file, String content, boolean append) {
        return FileUtils.writeStringToFile(file, content, append);
    }
}
