package com.dianping.picassoclient.model;

/**
 * Where the load of a Picasso bundle ended: from the local cache (as cached or preloaded), from the
 * server (queried, downloaded), or failed at the query or the CDN download. value is the status code
 * that reports carry; priority ranks the loaded states (a result counts as its lowest one).
 */
public enum LoadState {
    INIT(0, 0),
    SUCCESS_CACHE_NORMAL(10201, 2),
    SUCCESS_CACHE_PRELOAD(10202, 3),
    SUCCESS_QUERY_REMOTE(10203, 0),
    SUCCESS_DOWNLOAD_REMOTE(10200, 1),
    FAILED_QUERY_RESPONSE_EMPTY(10400, 0),
    FAILED_QUERY_RESPONSE_ERROR(10401, 0),
    FAILED_CDN_NOT_DOWNLOAD(10402, 0),
    FAILED_CDN_RESPONSE_ERROR(10500, 0),
    FAILED_CDN_CONTENT_EMPTY(10501, 0),
    FAILED_CDN_VERIFY_ERROR(10502, 0),
    FAILED_OTHER(10600, 0);

    public final int value;
    public final int priority;

    LoadState(int value, int priority) {
        this.value = value;
        this.priority = priority;
    }

    public int getValue() {
        return value;
    }

    public int statusCode() {
        return value;
    }
}
