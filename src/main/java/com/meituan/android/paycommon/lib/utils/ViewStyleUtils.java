/*
 * Applies the host's configured submit-button background and text color through
 * ViewUtils.prepareButton; unconfigured values leave the button unchanged.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.widget.Button;

/** The pay pages' button style. */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static void styleButton(Context context, Button button) {
        ViewUtils.applyButtonStyle(context, button);
    }
}
