// Stand-in for the privacy SDK's woven onActivityResult hooks (see PrivacyAop): they mark nothing.
package com.meituan.android.privacy.aop;

public final class ActivityResultAop {
    private ActivityResultAop() {
    }

    public static void before() {
    }

    public static void after() {
    }

    public static void beforeActivityResult() {
    }

    public static void afterActivityResult() {
    }

    public static void beforeOnActivityResult() {
    }

    public static void afterOnActivityResult() {
    }
}
