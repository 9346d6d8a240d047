// Stand-in for the React Native container's setup state (P1, P2): whether MRNLauncher.init ran.
package com.meituan.android.mrn.engine;

public class MRNInitState {
    static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
