/*
 * Keeps prerendered page entries in memory so a later page open can reuse them, reachable two
 * ways: by the integer request id given at store time, and by a key built from a URL plus the
 * current device context. store puts each new item in both structures. consumeCached takes an item
 * out of the id map once, while takeCached and findCached search the list by recomputing the key
 * for the caller's URL. The instance methods that touch the two structures are synchronized on the
 * single shared instance, and entries tied to an activity are dropped when that activity is
 * destroyed.
 */
package com.dianping.gcmrn.nsr;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.prerender.cache.model.PageCacheItem;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.LocationUtils2;
import com.dianping.mainboard.AppInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.Lifecycle.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class PrerenderCache {
    /**
     * When PatchProxy.isSupport reports that this redirect handles a method, that method passes
     * its arguments to accessDispatch and skips its own body; each method here except getInstance
     * begins with that check.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    static public PrerenderCache getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        static public ChangeQuickRedirect changeQuickRedirect;

        public static final PrerenderCache instance = new PrerenderCache();
    }

    /**
     * Request id to item; an entry leaves here on its first consumeCached or when its activity is
     * destroyed, never through URL lookups.
     */
    public SparseArray<PageCacheItem>
            renderedById;

    /**
     * Newest first, because store inserts at index 0, so findCached returns the most recent match
     * for a key.
     */
    public List<PageCacheItem>
            cacheEntries;

    static {
        // Registered once when the class initializes, so entries are dropped whenever the activity
        // recorded in them is destroyed.
        AppInfo.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                getInstance().removeByActivity(activity);
            }
        });
    }

    public PrerenderCache() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13166793)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13166793);
            return;
        }

        renderedById = new SparseArray<PageCacheItem>();
        cacheEntries = new ArrayList<PageCacheItem>();
    }

    /**
     * Non-empty params are joined as key=value with & in the TreeMap's sorted order, then the
     * context fields follow, separated by |; coordinates are scaled by 1000 and rounded. Example:
     * params {a=1, b=, c=3}, city 10, lng 121.4737, lat 31.2304, null token, 1080x2340 gives
     * a=1&c=3|cityId=10|lng=121474|lat=31230|token=|width=1080|height=2340.
     */
    static public String buildCacheKey(
            TreeMap<String, String> params, long cityId,
            double locationLng, double locationLat,
            String token, int bannerWidth, int bannerHeight) {
        Object[] args = {params, new Long(cityId), new Double(locationLng), new Double(locationLat), token, new Integer(bannerWidth), new Integer(bannerHeight)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5948624)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5948624);
        }

        Set<String> keys = params.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
        }
        // Drops the trailing & after the last pair; with no pair written the key simply starts
        // with |.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return sb.append("|")
                .append("cityId=")
                .append(cityId)
                .append("|")
                .append("lng=")
                .append(Math.round(locationLng * 1000))
                .append("|")
                .append("lat=")
                .append(Math.round(locationLat * 1000))
                .append("|")
                .append("token=")
                .append(TextUtils.isEmpty(token) ? "" : token)
                .append("|")
                .append("width=")
                .append(bannerWidth)
                .append("|")
                .append("height=")
                .append(bannerHeight).toString();
    }

    /**
     * Query names starting with gcsspr_ and names in tags are left out, and city, token, location
     * and screen size are read at call time, so a change in any of them stops older stored keys
     * from matching. Returns null for a null or empty URL.
     */
    static public String cacheKeyForUrl(String url, Set<String> tags) {
        Object[] args = {url, tags};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 775428)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 775428);
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        TreeMap<String, String> params = new TreeMap<String, String>();
        for (String name : names) {
            if (name.startsWith("gcsspr_")) {
                continue;
            }
            if (tags == null || !tags.contains(name)) {
                params.put(name, uri.getQueryParameter(name));
            }
        }

        long cityId = AppInfoProvider.getInstance().cityId;

        LocationUtils2.LocationInfo locationInfo = LocationUtils2.getLocation();
        double locationLng = locationInfo.longitude;
        double locationLat = locationInfo.latitude;

        String token = AppInfoProvider.getInstance().token;

        DisplayMetrics screenSize = ScreenUtils.getDisplayMetrics(AppInfo.getApplication());
        int bannerWidth = screenSize.widthPixels;
        int bannerHeight = screenSize.heightPixels;

        return buildCacheKey(params, cityId, locationLng, locationLat, token, bannerWidth, bannerHeight);
    }

    /**
     * Returns a new set with the union of both inputs, treating null as empty.
     */
    static public Set<String> mergeSets(Set<String> set1, Set<String> set2) {
        Object[] args = {set1, set2};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5472083)) {
            return (Set<String>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5472083);
        }

        Set<String> result = new HashSet<String>();
        if (set1 != null) {
            result.addAll(set1);
        }
        if (set2 != null) {
            result.addAll(set2);
        }

        return result;
    }

    /**
     * Matches endIndex against the activity's hashCode, which store recorded from the creating
     * activity; both loops run from the end so a removal does not skip the next element.
     */
    public final synchronized void removeByActivity(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6022836)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6022836);
            return;
        }

        for (int i = renderedById.size() - 1; i >= 0; i--) {
            int key = renderedById.keyAt(i);
            PageCacheItem cacheItem = renderedById.get(key);
            if (cacheItem.endIndex == activity.hashCode()) {
                renderedById.remove(key);
            }
        }

        for (int i = cacheEntries.size() - 1; i >= 0; i--) {
            if (cacheEntries.get(i).endIndex == activity.hashCode()) {
                cacheEntries.remove(i);
            }
        }
    }

    /**
     * Entries not marked preloaded leave the list on their first take, while preloaded ones stay
     * for later takes. An entry whose deadline has passed is removed and null is returned; a
     * timestamp of zero or less means no expiry. The id map is left untouched.
     */
    synchronized public PageCacheItem takeCached(String url, Set<String> tags) {
        Object[] args = {url, tags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15676688)) {
            return (PageCacheItem) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15676688);
        }

        PageCacheItem item = findCached(url, tags);
        if (item != null) {
            if (!item.preloaded) {
                cacheEntries.remove(item);
            }

            if (item.timestamp > 0 && item.timestamp < System.currentTimeMillis()) {
                cacheEntries.remove(item);
                item = null;
            }
        }

        return item;
    }

    /**
     * Rebuilds the caller URL's key with the union of the caller's tags and the entry's stored
     * tags, so names ignored at store time are ignored now too. Example: stored from ?id=5&t=9
     * with tags {t}, key id=5|...; a lookup of ?id=5&t=7 with null tags merges to {t} and gives
     * the same key.
     */
    public final synchronized PageCacheItem findCached(String url, Set<String> tags) {
        Object[] args = {url, tags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8278101)) {
            return (PageCacheItem) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8278101);
        }

        for (int i = 0; i < cacheEntries.size(); i++) {
            PageCacheItem item = cacheEntries.get(i);
            String key = cacheKeyForUrl(url, mergeSets(tags, item.tags));
            if (TextUtils.equals(key, item.key)) {
                return item;
            }
        }

        return null;
    }

    /**
     * The first call for an id removes it from the map, attaches the operations and returns
     * startIndex; a repeat or unknown id returns -1. The entry stays in the list, so takeCached
     * can still return it with the operations attached.
     */
    synchronized public int consumeCached(int requestId, MRNOperationItem[] items) {
        Object[] args = {new Integer(requestId), items};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13034774)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13034774)).intValue();
        }

        PageCacheItem cachedItem = renderedById.get(requestId);
        int result = -1;
        if (cachedItem != null) {
            renderedById.remove(requestId);
            cachedItem.operations = items;
            result = cachedItem.startIndex;
        }
        return result;
    }

    synchronized public void store(Activity from, int requestId,
                                   String bundleVersion, String url,
                                   Set<String> tags, Bundle bundle,
                                   int startIndex, boolean preloaded, long timestamp) {
        Object[] args = {from, new Integer(requestId), bundleVersion, url, tags, bundle, new Integer(startIndex), new Byte(preloaded ? (byte) 1 : (byte) 0), new Long(timestamp)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7718727)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7718727);
            return;
        }

        PageCacheItem item = new PageCacheItem();
        item.pageName = bundleVersion;
        item.key = cacheKeyForUrl(url, tags);
        item.tags = tags;
        item.bundle = bundle;
        // This hashCode is what removeByActivity matches on later.
        if (from != null) {
            item.endIndex = from.hashCode();
        }
        item.startIndex = startIndex;
        item.preloaded = preloaded;
        // The lifetime arrives in seconds and becomes an absolute deadline in milliseconds, e.g.
        // 30 becomes now plus 30000.
        if (timestamp > 0) {
            item.timestamp = System.currentTimeMillis() + (1000 * timestamp);
        }

        // A repeated request id replaces the earlier map entry, but the earlier item stays in the
        // list.
        renderedById.put(requestId, item);
        cacheEntries.add(0, item);
    }
}
