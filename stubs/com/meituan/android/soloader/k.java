package com.meituan.android.soloader;

/** Stand-in for the native-library loader (shrunk name): there are no native libraries here, so a loads none and answers false. */
public class k {

    public static boolean a(String libraryName) {
        return false;
    }
}
