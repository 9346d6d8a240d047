/*
 * Holds per-resource display records in a map keyed by a long and moves them to and from one
 * key-value store entry as JSON. readCache rebuilds a wrapper from that entry, and saveCache
 * writes the whole wrapper back over it. Edits to map entries therefore last only once saveCache
 * is called. A separate static counter tracks a show count in memory.
 */
package com.sankuai.magicpage.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.util.HierarchyParser;
import com.sankuai.magicpage.util.KeyValueStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Keep
public class CacheWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty in the no-argument constructor; readCache fills it from the stored JSON.
     */
    public Map<Long, CacheItem> map;
    public static final String COOLINGTYPE_TIMESTAMP = "timeStamp";
    public static final String COOLINGTYPE_INFINITE = "infinite";

    /**
     * Static, so it is one value shared by every instance; each increaseShowTimes call raises it
     * by one.
     */
    public static int totalShowTimes = 0;

    public CacheWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5568829)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5568829);
            return;
        }
        map = new HashMap<>();
    }

    public static CacheWrapper readCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2745927)) {
            return (CacheWrapper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2745927);
        }
        CacheWrapper cacheWrapper;
        // Reads the same key that saveCache writes to.
        String s = KeyValueStore.getInstance().getString("cips_new_guideinfo_key");
        // Returns null, not an empty wrapper, when nothing is stored, so callers must check the
        // result before use.
        if (!TextUtils.isEmpty(s)) {
            cacheWrapper = JsonUtils.fromJson(s, CacheWrapper.class);
        } else {
            cacheWrapper = null;
        }
        return cacheWrapper;
    }

    public void saveCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10398908)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10398908);
            return;
        }
        // The whole object, with every map entry, is serialized and replaces the stored string in
        // a single write.
        String s = JsonUtils.toJson(this);
        KeyValueStore.getInstance().putString("cips_new_guideinfo_key", s);
    }

    public static void increaseShowTimes() {
        totalShowTimes++;
    }

    @Keep
    public static class CacheItem {

        public static ChangeQuickRedirect changeQuickRedirect;

        public CacheItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1135877)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1135877);
                return;
            }
            this.coolingPeriod = 0;
        }

        /**
         * Copies the display history from a PageInfo, so pageInfo and its guideMaterial must be
         * non-null. coolingPeriod starts at 0 and coolingType is left unset.
         */
        public CacheItem(PageInfo pageInfo) {
            if (PatchProxy.isSupport(new Object[] { pageInfo }, this, changeQuickRedirect, 5895587)) {
                PatchProxy.accessDispatch(new Object[] { pageInfo }, this, changeQuickRedirect, 5895587);
                return;
            }
            this.coolingPeriod = 0;
            this.pagePathAndroid = pageInfo.pagePathAndroid;
            this.resourceId = pageInfo.resourceId;
            this.lastShowTime = pageInfo.lastShowTime;
            this.usedShowTimes = pageInfo.usedShowTimes;
            this.pageKey = pageInfo.pageKey;
            // Unlike GuideMaterial.getHierarchy, this stores the parsed value without clamping it
            // to 0 through 9.
            this.hierarchy = HierarchyParser.parse(pageInfo.guideMaterial.viewHierarchy);
            this.lastShowTimeList = pageInfo.lastShowTimeList;
            this.needCalPageTimes = pageInfo.needCalPageTimes;
            this.needCalTimes = pageInfo.needCalTimes;
        }

        public String pagePathAndroid;
        public long resourceId;
        public String pageKey;
        public long lastShowTime; //上一次展示时间
        public int usedShowTimes; //已展示次数
        public long coolingPeriod; // 冷却周期
        public String coolingType; // 冷却类型
        public ArrayList<Long> lastShowTimeList; //展示时间戳列表
        public boolean needCalPageTimes = false;
        public boolean needCalTimes = false;
        public int hierarchy; //层级
    }
}
