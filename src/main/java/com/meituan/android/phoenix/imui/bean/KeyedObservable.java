/*
 * Pairs a string key with a ChatStateListener; it is the listener counterpart of
 * KeyedDataObservable.
 */
package com.meituan.android.phoenix.imui.bean;

import com.meituan.android.phoenix.imui.observable.ChatStateListener;

public class KeyedObservable {
    public String key;
    public ChatStateListener source;
    public KeyedObservable(String key, ChatStateListener source) {
        this.key = key;
        this.source = source;
    }
}
