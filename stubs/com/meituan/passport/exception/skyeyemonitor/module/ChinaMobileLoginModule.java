// Stand-in for the sign-in SDK's China Mobile sign-in monitor module.
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.robust.ChangeQuickRedirect;

public class ChinaMobileLoginModule extends SkyeyeModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChinaMobileLoginModule(String name) {
        super(name);
    }
}
