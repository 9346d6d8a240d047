// Stand-in for the privacy SDK's woven hooks (obfuscated name as the callers use it; see PrivacyAop).
package com.meituan.android.privacy.aop;

public final class a {
    private a() {
    }

    /** Marks the start of a guarded block. */
    public static void d() {
    }

    /** Marks the end of a guarded block. */
    public static void a() {
    }
}
