// Stand-in for the MBC page engine's colour and size helper: colour strings as the common utils
// read them (0 for none or a bad one); a configuration change leaves nothing cached here.
package com.sankuai.meituan.mbc.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ColorParser {
    public static int parseColor(String color) {
        return com.sankuai.common.utils.ColorUtils.parseColor(color, 0);
    }

    public static int parse(String color) {
        return parseColor(color);
    }

    public static void applyConfiguration(Context context, Configuration configuration) {
    }
}
