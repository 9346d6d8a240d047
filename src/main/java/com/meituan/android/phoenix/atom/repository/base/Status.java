package com.meituan.android.phoenix.atom.repository.base;

/**
 * The state a Resource carries.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
