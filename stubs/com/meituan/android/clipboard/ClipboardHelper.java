// Stand-in for the platform's clipboard library: reads the system clipboard. The privacy token that
// callers pass names the business that reads it; it is not checked.
package com.meituan.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {
    private static Context context;

    public static void init(Context context) {
        ClipboardHelper.context = context.getApplicationContext();
    }

    public static boolean hasText(String token) {
        CharSequence text = getText(token);
        return text != null && text.length() > 0;
    }

    public static CharSequence getText(String token) {
        if (context == null) {
            return null;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
    }
}
