// Stand-in for the IM SDK's build info: the version of this stand-in.
package com.sankuai.xm.base.util;

public class BuildInfo {
    public static final String SDK_VERSION = "stand-in";
}
