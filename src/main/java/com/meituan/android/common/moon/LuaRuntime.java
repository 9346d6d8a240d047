package com.meituan.android.common.moon;

import android.content.Context;

/**
 * The Moon module's Lua runtime, a native VM that this build doesn't have: no runtime is made, so
 * it holds no context, and the work that needs one (ReportFile's upload) reports that instead.
 */
public class LuaRuntime {

    public static Context handleContext() {
        return null;
    }
}
