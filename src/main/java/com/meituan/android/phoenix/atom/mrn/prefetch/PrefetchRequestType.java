package com.meituan.android.phoenix.atom.mrn.prefetch;

/**
 * How a prefetch is requested: over HTTP (REQUEST) or the MAPI service (MAPI); NONE for a config
 * of neither kind.
 */
public enum PrefetchRequestType {
    NONE, REQUEST, MAPI
}
