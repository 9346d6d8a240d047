// Stand-in for the React Native container's environment under its shrunk name: d tells whether
// the container has been initialised (m.h).
package com.meituan.android.mrn.engine;

public class q {
    static volatile boolean initialized;

    public static boolean d() {
        return initialized;
    }
}
