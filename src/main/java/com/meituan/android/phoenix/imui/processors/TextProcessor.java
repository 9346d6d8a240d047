/*
 * Single text transformation step that maps one CharSequence to another.
 */
package com.meituan.android.phoenix.imui.processors;

public interface TextProcessor {
    public CharSequence process(CharSequence text);
}
