/*
 * Adds a start index and an end index to an operation cache entry.
 */
package com.dianping.gcmrn.prerender.cache.model;

public class PageCacheItem
extends OperationCacheItem {
    public int startIndex;
    public int endIndex;
}
