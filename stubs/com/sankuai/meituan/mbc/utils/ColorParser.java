// Stand-in for the MBC page engine's colour and size helper: colour strings through Android's
// parser (0 for none or a bad one); a configuration change leaves nothing cached here.
package com.sankuai.meituan.mbc.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

public class ColorParser {
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static int parse(String color) {
        return parseColor(color);
    }

    public static void applyConfiguration(Context context, Configuration configuration) {
    }
}
