/*
 * Holds per-business image cache limits keyed by a string, with annotations marking the class and
 * its nested BizItem for JSON mapping and keeping them. A BizItem built with no JSON values is
 * disabled, with -1 for the item limits, 0 for maxLoadImageCount, observe off and delayReportTime
 * of 5000.
 */
package com.meituan.android.pt.homepage.utils;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

@Keep
@JsonType
public class URLImageCache$Config {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty HashMap, so a lookup for an unknown key returns null rather than failing
     * on a null map.
     */
    public Map<String, BizItem> configMap;

    @Keep
    @JsonType
    public static class BizItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isEnabled;
        public int maxLoadItemCount;
        public int maxLoadItemImageCount;
        public int maxLoadImageCount;

        public boolean observe;
        public long delayReportTime;

        public BizItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7919145)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7919145);
                return;
            }
            // These defaults stay in place for any field the parsed JSON leaves out.
            this.isEnabled = false;
            this.maxLoadItemCount = -1;
            this.maxLoadItemImageCount = -1;
            this.maxLoadImageCount = 0;
            this.observe = false;
            this.delayReportTime = 5000;
        }
    }

    public URLImageCache$Config() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13374359)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13374359);
            return;
        }
        this.configMap = new HashMap<>();
    }

}
