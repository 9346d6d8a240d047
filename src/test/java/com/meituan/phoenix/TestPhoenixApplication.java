package com.meituan.phoenix;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;

/**
 * The application that Robolectric starts for each test (it takes the manifest's class with "Test"
 * before its name): the app as it starts in a new process, its atom singleton built on this
 * application and not kept from an earlier test's, its hosts the online ones and not an earlier
 * test's stopped backend stand-in.
 */
public class TestPhoenixApplication extends PhoenixApplication {
    @Override
    public void onCreate() {
        PhoenixAtom.instance = null;
        DebugUtils.setEnv(this, 1, false);
        super.onCreate();
    }
}
