package com.meituan.android.phoenix.atom.repository.base;

/**
 * The order in which RepositoryLoader tries its sources. MEMORY_FIRST runs memory, disk, network;
 * the others run the network first. NET_FIRST stops at a failed step; NET_FIRST_IGNORE_ERROR turns a
 * failing load into an error and goes on to the caches.
 */
public enum CachePolicy {
    MEMORY_FIRST,
    NET_FIRST,
    NET_FIRST_IGNORE_ERROR
}
