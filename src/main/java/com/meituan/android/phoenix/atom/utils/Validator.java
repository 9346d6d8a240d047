/*
 * Single-method contract for objects that report whether their current state is valid.
 */
package com.meituan.android.phoenix.atom.utils;

public interface Validator {
    boolean isValid();
}
