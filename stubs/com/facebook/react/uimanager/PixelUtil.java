package com.facebook.react.uimanager;

import android.content.res.Resources;

/** Stand-in for React Native's PixelUtil: toPixelFromDIP turns dips into pixels, toDIPFromPixel pixels into dips. */
public class PixelUtil {

    public static float toPixelFromDIP(float dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float toDIPFromPixel(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
