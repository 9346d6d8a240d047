// The app's message bus (its package holds no file of the first commit, so it stands with the
// stand-ins): pages register for a token and get what is posted under it until they unregister.
// It runs over the MVVMLight messenger, which the sign-in screen posts to as well.
package com.meituan.android.phoenix.atom.messenger;

import rx.functions.Action0;
import rx.functions.Action1;

public class Messenger {
    private static final Messenger INSTANCE = new Messenger();

    public static Messenger getInstance() {
        return INSTANCE;
    }

    private static com.kelin.mvvmlight.messenger.Messenger bus() {
        return com.kelin.mvvmlight.messenger.Messenger.getDefault();
    }

    /** The action runs on each post of the token. */
    public void register(Object owner, String token, Action0 action) {
        bus().register(owner, token, action);
    }

    public void subscribe(Object owner, String token, Action0 action) {
        register(owner, token, action);
    }

    /** The action gets each message of the type posted with the token. */
    public <T> void subscribeTyped(Object owner, String token, Class<T> type, Action1<T> action) {
        bus().register(owner, token, type, action);
    }

    public <T> void subscribe(Object owner, String token, Class<T> type, Action1<T> action) {
        subscribeTyped(owner, token, type, action);
    }

    public void unregister(Object owner) {
        bus().unregister(owner);
    }

    public void unsubscribe(Object owner) {
        unregister(owner);
    }

    /** Posts a view's flag (a Boolean, the hidden flag from the RN tab bar module) under its token. */
    public void setViewVisible(boolean flag, String token) {
        bus().send(flag, token);
    }

    /** Posts a message to those subscribed to its type under the token. */
    public void post(Object message, String token) {
        bus().send(message, token);
    }

    public void post(String token) {
        bus().sendNoMsg(token);
    }

    public void postWithUrl(String url, String token) {
        bus().send(url, token);
    }
}
