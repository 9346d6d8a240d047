/*
 * Static helpers for info logging: logInfo formats the message with formatMessage and writes it to
 * the Android log only when Phoenix.isEnabled() returns true.
 */
package com.meituan.phoenix.util;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.phoenix.Phoenix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logInfo(@NonNull String tag, String msg, Object... args) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, args}, null, changeQuickRedirect, 1054678)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, args}, null, changeQuickRedirect, 1054678);
            return;
        }
        if(Phoenix.isEnabled()) Log.i(tag, formatMessage(msg, args));
    }

    public static String formatMessage(String msg, Object... args) {
        if (PatchProxy.isSupport(new Object[]{msg, args}, null, changeQuickRedirect, 15677988)) {
            return (String) PatchProxy.accessDispatch(new Object[]{msg, args}, null, changeQuickRedirect, 15677988);
        }

        // With no arguments the message is returned untouched, so a literal percent sign is not
        // parsed as a format specifier; for example, formatMessage("100%") returns "100%".
        if (args == null || args.length == 0) {
            return msg;
        }
        // With arguments, String.format applies them; for example, ("id=%d", 7) gives "id=7".
        return String.format(msg, args);
    }
}
