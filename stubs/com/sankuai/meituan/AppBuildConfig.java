// Stand-in for the platform's build config: a release build of this app's version.
package com.sankuai.meituan;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";

    private AppBuildConfig() {
    }
}
