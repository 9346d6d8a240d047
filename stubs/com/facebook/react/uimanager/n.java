package com.facebook.react.uimanager;

/** Stand-in for React Native's PixelUtil under another shrunk name: a turns dips into pixels. */
public class n {

    public static float a(float dip) {
        return x.a(dip);
    }
}
