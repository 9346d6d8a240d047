package com.meituan.android.soloader;

/** Stand-in for the native-library loader (shrunk name): a loads the named library and answers whether it loaded. */
public class k {

    public static boolean a(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
