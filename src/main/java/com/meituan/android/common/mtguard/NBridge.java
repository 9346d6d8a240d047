package com.meituan.android.common.mtguard;

/**
 * Bridge to the security engine's native library. That library can't be had here, so no engine
 * is loaded and every call answers null, which the callers read as "no result".
 */
public class NBridge {

    public static Object[] main(int code, Object[] args) {
        return null;
    }
}
