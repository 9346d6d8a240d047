package com.meituan.android.phoenix.common.user;

/**
 * The user module's event names. The chat module names its order-pair broadcast after this class.
 */
public final class UserEvents {
    private UserEvents() {
    }
}
