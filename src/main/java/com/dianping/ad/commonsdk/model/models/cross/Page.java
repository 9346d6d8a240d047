/*
 * Identifies the requesting page by page type plus an entity id and entity type, all set by
 * callers.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Page {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long entityId;
    public String entityType;
    public String pageType;

}
