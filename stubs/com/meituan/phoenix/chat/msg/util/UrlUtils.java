// Stand-in for the chat library's URL helper (its package holds no file of the app): whether a
// text is a web address, and whether it names its scheme.
package com.meituan.phoenix.chat.msg.util;

import android.util.Patterns;

public class UrlUtils {
    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    public static boolean hasScheme(String url) {
        return url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }
}
