package com.meituan.passport;

import android.text.method.MovementMethod;

/**
 * The movement method of the sign-in pages' agreement texts: their links can be tapped.
 */
public final class PassportMovementMethod {
    private PassportMovementMethod() {
    }

    public static MovementMethod getInstance() {
        return MovementMethods.getInstance();
    }
}
