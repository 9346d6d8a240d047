// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): readies a screen to close (its keyboard hidden).
package com.sankuai.waimai.addrsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ExitUtils {
    private ExitUtils() {
    }

    public static void prepareExit(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
