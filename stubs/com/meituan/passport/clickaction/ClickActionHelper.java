// Stand-in for the sign-in SDK's request part helper: a value source becomes a request part as is.
package com.meituan.passport.clickaction;

public final class ClickActionHelper {
    private ClickActionHelper() {
    }

    public static <T> T toAction(T source) {
        return source;
    }
}
