// Stand-in for the React Native container's setup: init sets the container up for the
// application; there is no engine to load, so it only marks it initialised for MRNInitState.
package com.meituan.android.mrn.engine;

import android.content.Context;

public class MRNLauncher {
    public static void init(Context context) {
        MRNInitState.initialized = true;
    }
}
