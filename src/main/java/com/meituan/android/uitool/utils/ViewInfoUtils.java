/*
 * Turns view ids and colors into display strings and looks up resource entry names through the
 * application's Resources, returning an empty string when a view has no id or a lookup fails.
 */
package com.meituan.android.uitool.utils;

import android.content.res.Resources;
import android.view.View;

public class ViewInfoUtils {

    public static String getViewIdHex(View view) {
        try {
            int id = view.getId();
            if (id == View.NO_ID) {
                return "";
            } else {
                return "0x" + Integer.toHexString(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getResourceEntryName(int resId) {
        Resources resources = getResources2();
        // Both -1 and 0 mean there is no resource to look up.
        if (resId == View.NO_ID || resId == 0) {
            return "";
        }
        try {
            return resources.getResourceEntryName(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Resources getResources2() {
        return ApplicationHolder.getAppContext().getResources();
    }

    /**
     * Leading zeros are dropped, so 0x0000FF00 becomes "#FF00".
     */
    public static String toHexColorString(int color) {
        return "#" + Integer.toHexString(color).toUpperCase();
    }

}
