/*
 * Extends the shared cache entry with a page name, an array of operations and an Android Bundle.
 */
package com.dianping.gcmrn.prerender.cache.model;

import android.os.Bundle;

import com.dianping.gcmrn.model.MRNOperationItem;

public class OperationCacheItem
extends CacheItem {
    public String pageName;
    public MRNOperationItem[] operations;
    public Bundle bundle;
}
