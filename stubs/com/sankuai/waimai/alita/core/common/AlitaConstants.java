// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its constants
package com.sankuai.waimai.alita.core.common;

public class AlitaConstants {
    /** No SDK build is bundled here, so its version is unknown. */
    public static final String sdkVersion = "";
    public static final String alitaSdkVersionName = sdkVersion;
}
