// Stand-in for the common utils library: launcher shortcuts through ShortcutManager.
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    private static ShortcutManager manager(Context context) {
        return Build.VERSION.SDK_INT >= 26 ? context.getSystemService(ShortcutManager.class) : null;
    }

    /** Whether a pinned or dynamic shortcut with the same id is there; mode is the SDK's lookup mode. */
    public static boolean isShortcutExist(Context context, ShortcutInfoCompat info, int mode) {
        ShortcutManager sm = manager(context);
        if (sm == null || info == null) {
            return false;
        }
        for (ShortcutInfo s : sm.getPinnedShortcuts()) {
            if (s.getId().equals(info.id)) {
                return true;
            }
        }
        for (ShortcutInfo s : sm.getDynamicShortcuts()) {
            if (s.getId().equals(info.id)) {
                return true;
            }
        }
        return false;
    }

    public static ShortcutRequestResult requestPinShortcut(Context context, ShortcutInfoCompat info, int mode) {
        ShortcutManager sm = manager(context);
        if (sm == null || !sm.isRequestPinShortcutSupported()) {
            return new ShortcutRequestResult(false);
        }
        return new ShortcutRequestResult(sm.requestPinShortcut(info.toShortcutInfo(context), null));
    }
}
