package com.meituan.android.paybase.idcard.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.android.paybase.idcard.bean.CustomColorInfo;

// Stands in for the payment SDK's ID card page colors: the answer's colors where given, else the
// page's own.
public class OcrColorUtils {
    private static int commonColor = Color.parseColor("#FF06C1AE");
    private static int demoCheckedColor = Color.parseColor("#FF06C1AE");
    private static int demoFaultColor = Color.parseColor("#FFE53935");

    public static void initColors(Context context, CustomColorInfo info) {
        if (info == null) {
            return;
        }
        commonColor = parse(info.getCommonColor(), commonColor);
        demoCheckedColor = parse(info.getCheckedColor(), demoCheckedColor);
        demoFaultColor = parse(info.getFaultColor(), demoFaultColor);
    }

    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int getCommonColor() {
        return commonColor;
    }

    public static int getDemoCheckedColor() {
        return demoCheckedColor;
    }

    public static int getDemoFaultColor() {
        return demoFaultColor;
    }
}
