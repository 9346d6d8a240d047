package com.dianping.picassoclient.model;

/**
 * Where the load of a Picasso bundle ended: from the local cache (as cached or preloaded), from the
 * server (queried, downloaded), or failed at the query or the CDN download.
 */
public enum LoadState {
    INIT,
    SUCCESS_CACHE_NORMAL,
    SUCCESS_CACHE_PRELOAD,
    SUCCESS_QUERY_REMOTE,
    SUCCESS_DOWNLOAD_REMOTE,
    FAILED_QUERY_RESPONSE_EMPTY,
    FAILED_QUERY_RESPONSE_ERROR,
    FAILED_CDN_NOT_DOWNLOAD,
    FAILED_CDN_RESPONSE_ERROR,
    FAILED_CDN_CONTENT_EMPTY,
    FAILED_CDN_VERIFY_ERROR,
    FAILED_OTHER
}
