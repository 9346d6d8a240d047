package com.meituan.phoenix;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

/**
 * The application that Robolectric starts for each test (it takes the manifest's class with "Test"
 * before its name): the app as it starts in a new process, its atom singleton built on this
 * application and not kept from an earlier test's.
 */
public class TestPhoenixApplication extends PhoenixApplication {
    @Override
    public void onCreate() {
        PhoenixAtom.instance = null;
        super.onCreate();
    }
}
