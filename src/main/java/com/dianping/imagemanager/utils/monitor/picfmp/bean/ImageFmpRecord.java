/*
 * Holds the mutable state of one picture FMP measurement. Callers fill in the times, offset,
 * flags, page and tags, then read a derived FMP time and status code. The FMP time is computed
 * once and kept in cachedFmp. The status code packs the three flags into decimal digits above
 * statusBase. reset clears the timing, count, page and tag fields so the record can be reused.
 */
package com.dianping.imagemanager.utils.monitor.picfmp.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageFmpRecord {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long startTime;
    public long endTime;
    public boolean isCachedPic;
    public boolean isPreloaded;
    public boolean isOffscreen;
    public int statusBase;
    public float offset;
    public String page;
    public String networkType;
    public int picCount;

    public boolean reported = false; //当前数据是否已经上报
    public float cachedFmp = 0f; //已缓存的fmp
    public Map<String, String> customTags;

    public ImageFmpRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16217933)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16217933);
            return;
        }
        this.page = "";
        this.networkType = "";
        this.statusBase = 1000;
        customTags = new ConcurrentHashMap<>();
    }

    //获取fmp耗时
    public float getFmpTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15543833)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15543833)).floatValue();
        }
        // With no offset or no end time the measurement is incomplete, so 0 is returned and
        // nothing is cached.
        if (!hasOffset() || endTime == 0) {
            return 0;
        }
        // Zero also marks "not yet computed", so the value is computed once and later changes to
        // the times do not show. For example, start 100, end 350 and offset 50 give 300; if end
        // were before start, max falls back to the offset.
        if (cachedFmp == 0) {
            cachedFmp = Math.max(endTime - startTime + offset, offset);
        }
        return cachedFmp;
    }

    public int getStatusCode() {
        // Each flag adds its own decimal digit; with base 1000, a preloaded and cached picture
        // gives 1011.
        return statusBase + (isPreloaded ? 1 : 0) + (isCachedPic ? 10 : 0) + (isOffscreen ? 100 : 0);
    }

    public boolean isNormalStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14692593)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14692593)).booleanValue();
        }
        return getStatusCode() == 1000 ? true : false;
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1021484)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1021484);
            return;
        }
        page = "";
        networkType = "";
        offset = 0;
        startTime = 0;
        picCount = 0;
        endTime = 0;
        customTags.clear();
    }

    public boolean hasOffset() {
        return offset != 0;
    }

    public boolean isWithinLimit() {
        // 200 or more pictures counts as over the limit, and PicFmpReporter.isFmpError then marks
        // the record as an exception.
        return picCount < 200 ? true : false;
    }

    public boolean hasFmpTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7444795)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7444795)).booleanValue();
        }
        return getFmpTime() != 0f;
    }
}
