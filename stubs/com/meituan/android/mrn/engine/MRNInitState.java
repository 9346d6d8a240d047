// Stand-in for the React Native container's setup state: whether MRNLauncher.init ran.
package com.meituan.android.mrn.engine;

public class MRNInitState {
    static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
