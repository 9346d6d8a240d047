/*
 * Exposes a native patch routine from the bspatch library, loaded on class load.
 */
package com.meituan.android.bspatch;

public class Bspatch {
    public native void patch(String oldFile, String newFile, String patchFile);

    static {
        System.loadLibrary("bspatch");
    }
}
