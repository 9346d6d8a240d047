// Stand-in for the platform's build flags: a debug build is this app's (its debuggable build or debug switch).
package com.sankuai.meituan;

import com.meituan.android.phoenix.atom.utils.DebugUtils;

public class BuildConfigFlags {
    public static boolean isDebug = DebugUtils.isDebug();
    public static boolean debugEnabled = isDebug;
}
