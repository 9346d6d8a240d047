package com.meituan.passport;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The movement method of the sign-in screens' texts: their links (terms, privacy policy) can be
 * tapped.
 */
public final class MovementMethods {
    private MovementMethods() {
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
