// Stand-in for the privacy SDK's woven onActivityResult hooks (see PrivacyAop): they mark nothing.
package com.meituan.android.privacy.aop;

public final class ActivityAop {
    private ActivityAop() {
    }

    public static void beforeOnActivityResult() {
    }

    public static void afterOnActivityResult() {
    }
}
