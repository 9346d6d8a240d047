package com.meituan.android.phoenix.atom.mrn.prefetch;

/**
 * Where a prefetch of a key stands: its request runs, or it ended with data or an error (FAIL
 * when the request itself broke).
 */
public enum PrefetchStatus {
    FETCHING, SUCCESS, ERROR, FAIL
}
