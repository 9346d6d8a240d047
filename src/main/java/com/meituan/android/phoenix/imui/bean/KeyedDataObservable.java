/*
 * Pairs a string key with a MessageHandler. Both fields are public and can be reassigned after
 * construction.
 */
package com.meituan.android.phoenix.imui.bean;

import com.meituan.android.phoenix.imui.observable.MessageHandler;

@SuppressWarnings("ALL")
public class KeyedDataObservable {
    public String key;
    public MessageHandler source;
    public KeyedDataObservable(String key, MessageHandler source) {
        this.key = key;
        this.source = source;
    }
}
