// Stand-in for the React Native container's engine setup under its shrunk name: h initialises the
// container for the application (there is no engine to load, so it only marks it ready for q.d).
package com.meituan.android.mrn.engine;

import android.app.Application;

public class m {
    public static void h(Application application) {
        q.initialized = true;
    }
}
