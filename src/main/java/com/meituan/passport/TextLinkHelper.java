package com.meituan.passport;

import android.text.method.MovementMethod;

/**
 * The movement method of the sign-in pages' term texts: their links can be tapped.
 */
public final class TextLinkHelper {
    private TextLinkHelper() {
    }

    public static MovementMethod getMovementMethod() {
        return MovementMethods.getInstance();
    }
}
