package com.facebook.react.uimanager;

import android.content.res.Resources;

/** Stand-in for React Native's PixelUtil under a shrunk name: a and g turn dips into pixels, d pixels into dips. */
public class x {

    public static float a(float dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float d(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float g(float dip) {
        return a(dip);
    }
}
