package com.dianping.picassoclient.model;

/**
 * How a script is loaded: from the cache only, the cache before the network, the network before
 * the cache, or the network only.
 */
public enum LoadStrategy {
    LOCAL_ONLY,
    LOCAL_FIRST,
    NET_FIRST,
    NET_ONLY
}
