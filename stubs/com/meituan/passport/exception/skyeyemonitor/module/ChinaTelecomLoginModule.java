// Stand-in for the sign-in SDK's China Telecom sign-in monitor module.
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.robust.ChangeQuickRedirect;

public class ChinaTelecomLoginModule extends SkyeyeModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChinaTelecomLoginModule(String name) {
        super(name);
    }
}
