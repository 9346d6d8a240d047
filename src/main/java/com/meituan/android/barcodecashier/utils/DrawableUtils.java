/*
 * Small static helpers for the barcode cashier UI. They turn a color into six hex digits, build
 * rounded rectangle GradientDrawables with an optional stroke, read a dimension in pixels, and
 * group a string into blocks of four. Another folds two PaymentChannelUtils availability checks
 * into a bit mask. Each method lets a PatchProxy dispatch replace its body first.
 */
package com.meituan.android.barcodecashier.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.meituan.android.paymentchannel.utils.PaymentChannelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Alpha is dropped and digits come out lowercase from Integer.toHexString; for example
     * 0xFF3366CC gives "3366cc".
     */
    public static String colorToHex(int color) {
        Object[] args = {new Integer(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8956689)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 8956689);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // toHex pads each channel to two digits, so the result is always six characters for
        // channel values 0..255.
        stringBuffer.append(toHex(Color.red(color)));
        stringBuffer.append(toHex(Color.green(color)));
        stringBuffer.append(toHex(Color.blue(color)));
        return stringBuffer.toString();
    }

    public static GradientDrawable createFilledDrawable(float cornerRadius, int color) {
        Object[] args = {new Float(cornerRadius), new Integer(color)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6351331)) {
            return (GradientDrawable) PatchProxy.accessDispatch(args, null, redirect, 6351331);
        }
        // A stroke width of -1 fails the positive-width test in createStrokedDrawable, so the
        // drawable gets no stroke.
        return createStrokedDrawable(cornerRadius, color, -1, 0);
    }

    public static GradientDrawable createStrokedDrawable(float cornerRadius, int color, int strokeWidth, int strokeColor) {
        Object[] args = {new Float(cornerRadius), new Integer(color), new Integer(strokeWidth), new Integer(strokeColor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6673690)) {
            return (GradientDrawable) PatchProxy.accessDispatch(args, null, redirect, 6673690);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, and the corner radius set below rounds it.
        gradientDrawable.setShape(0);
        // A width of zero or less skips the stroke entirely, and strokeColor is then ignored.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    // Bit 1 and bit 2 are set by the two payment channel checks.
    public static int getAuthFlags(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1266934)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, 1266934)).intValue();
        }
        // Possible results are 0 for neither, 1 for primary only, 2 for secondary only and 3 for
        // both.
        int flags = 0;
        if (PaymentChannelUtils.isPrimaryChannelAvailable(context)) {
            flags = 1;
        }
        return PaymentChannelUtils.isSecondaryChannelAvailable(context) ? flags | 2 : flags;
    }

    public static int getDimenPixelSize(Context context, int resId) {
        Object[] args = {context, new Integer(resId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13230178)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, 13230178)).intValue();
        }
        // Android rounds the dimension to whole pixels and makes a non-zero dimension at least one
        // pixel.
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static String formatWithSpaces(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14751436)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 14751436);
        }
        // Null and empty input both give "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // Two spaces go before every character at an index that is a multiple of four, except
            // the first. For example "1234567890" becomes "1234  5678  90", with no trailing
            // spaces when the length is a multiple of four.
            if (i > 0 && i % 4 == 0) {
                sb.append("  ");
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    public static String toHex(int value) {
        Object[] args = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5248608)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 5248608);
        }
        // Example: 5 gives "5", padded below to "05"; 255 gives "ff", which is returned unchanged.
        String hexString = Integer.toHexString(value);
        if (TextUtils.isEmpty(hexString)) {
            return "00";
        }
        if (hexString.length() == 1) {
            return "0" + hexString;
        }
        return hexString;
    }
}
