// Stand-in for the privacy SDK's woven hooks: they mark where a guarded block starts and ends so the
// SDK can attribute system calls; with no SDK to report to, each marks nothing.
package com.meituan.android.privacy.aop;

public final class PrivacyAop {
    private PrivacyAop() {
    }

    public static void enter() {
    }

    public static void exit() {
    }

    public static void onEnter() {
    }

    public static void onExit() {
    }

    public static void begin() {
    }

    public static void end() {
    }

    public static void before() {
    }

    public static void after() {
    }

    public static void onMethodEnter() {
    }

    public static void onMethodExit() {
    }

    public static void beforeActivityResult() {
    }

    public static void afterActivityResult() {
    }

    public static void beginActivityResult() {
    }

    public static void endActivityResult() {
    }

    public static void enterActivityResult() {
    }

    public static void exitActivityResult() {
    }

    public static void onActivityResultStart() {
    }

    public static void onActivityResultEnd() {
    }

    public static void onActivityResultEnter() {
    }

    public static void onActivityResultExit() {
    }
}
