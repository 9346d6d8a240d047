// Stand-in for the MVVMLight library's messenger (obfuscated name and members as the callers use
// them; see Messenger).
package com.kelin.mvvmlight.messenger;

import rx.functions.Action1;

public class a extends Messenger {
    private static final a INSTANCE = new a();

    /** getDefault. */
    public static a a() {
        return INSTANCE;
    }

    /** sendNoMsg. */
    public void a(Object token) {
        sendNoMsg(token);
    }

    /** send. */
    public void a(Object message, Object token) {
        send(message, token);
    }

    /** register. */
    public <T> void a(Object recipient, Object token, Class<T> type, Action1<T> action) {
        register(recipient, token, type, action);
    }
}
