package com.meituan.android.soloader;

/** Stand-in for the native-library loader: loadLibrary loads the named library and answers whether it loaded. */
public class SoLoader {

    public static boolean loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
