/*
 * Holds one list item's snapshot (a rendered Bitmap, its saved file path, size, variable map and
 * cached exposure and click events) and moves its snapshot task through three states.
 * startCollectCache moves the task from INIT to DOING and hands the item's data holder to a
 * collector. setCache records a delivered image, marks the task DONE and writes the image to disk
 * through saveBitmap, either inline or on SnapshotScheduler.executor. clearCount gates every
 * write: it starts at -1, setClearCount must raise it to zero or more before results are accepted,
 * and stop() drops it back. The static helpers and addCache show, expose or hide the cached image
 * in a MaxLinesWatcher child of a row's view group.
 */
package com.sankuai.litho.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.ExposeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.litho.recycler.LithoRecyclerView;
import com.sankuai.litho.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SnapshotCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Task counter: -1 means stopped or not yet armed. setCache and saveBitmap do nothing while it
     * is negative, and its value is what onSnapshotDone receives.
     */
    public transient int clearCount;

    /**
     * Item data handed to whichever collector startCollectCache picks.
     */
    public transient com.sankuai.litho.recycler.DataHolder dataHolder;

    // 当前快照任务的状态
    public transient int snapshotState;
    /**
     * States only move forward: INIT to DOING in startCollectCache, then DOING to DONE in
     * setCache. Nothing in this class sets a state back.
     */
    public static final int SNAP_SHOT_INIT = 0;
    public static final int SNAP_SHOT_DOING = 1;
    public static final int SNAP_SHOT_DONE = 2;

    /**
     * The non-transient fields (this key, the path, size, quality flag, variable string, event
     * lists and URL set) form the persistable part; transient fields are runtime-only.
     */
    public String cacheKey;
    /**
     * Set in this class only after a successful writeBitmap. While it is null, saveBitmap treats
     * the save as the first one: it builds a new path and fires the callback.
     */
    public String cachePath;


    /**
     * Combined with cacheKey and context to build the file path on the first save.
     */
    public transient int position;

    /**
     * String form of the variable map written by setCache; the transient variableMap is parsed
     * from it lazily by getVariableMap.
     */
    public String variableMapString;
    public transient JSONObject variableMap;

    // 快照宽高
    public int width;
    public int height;

    public transient Context context;
    /**
     * saveBitmap recycles this bitmap after writing, so readers check isRecycled and fall back to
     * loading cachePath.
     */
    public transient Bitmap cache;

    // 是否是高质量快照
    public boolean highQualityImage = false;

    /**
     * Both collectors are created together in startCollectCache; collector is used when a recycler
     * view is given, collector2 otherwise.
     */
    public transient DirectSnapshotCollector collector2;

    public transient SnapshotCollector collector;

    public List<ExposureCacheEvent> exposureCacheEvents = new ArrayList<>();
    public List<ClickCacheEvent> clickCacheEvents = new ArrayList<>();

    public Set<String> imageUrlSet;

    // 本任务结束的callback
    public transient SnapshotScheduler.Callback callback;

    /**
     * Exposes only when the cache view exists and is VISIBLE, so once removeCache has set it GONE,
     * exposure is skipped.
     */
    public static void exposureCache(ViewGroup viewGroup, ExposeController controller) {
        // When PatchProxy reports support for this call, the call goes to accessDispatch and the
        // body below is skipped; every method with this guard follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{viewGroup, controller}, null, changeQuickRedirect, 8656760)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, controller}, null, changeQuickRedirect, 8656760);
            return;
        }
        final MaxLinesWatcher cacheView = (MaxLinesWatcher) viewGroup.findViewById(ViewIds.snapshot_cache_view);
        if (cacheView != null && cacheView.getVisibility() == View.VISIBLE) {
            cacheView.expose(controller);
        }
    }

    /**
     * Undoes addCache without detaching the view: the image is dropped, the view is set GONE and
     * reset, and a later addCache finds the same view and reuses it.
     */
    public static void removeCache(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, null, changeQuickRedirect, 7838303)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup}, null, changeQuickRedirect, 7838303);
            return;
        }
        final MaxLinesWatcher cacheView = (MaxLinesWatcher) viewGroup.findViewById(ViewIds.snapshot_cache_view);
        if (cacheView != null) {
            cacheView.setImageDrawable(null);
            cacheView.setVisibility(View.GONE);
            cacheView.reset();
        }
    }

    /**
     * clearCount starts at -1, so no image is accepted until setClearCount gives a non-negative
     * value.
     */
    public SnapshotCache(com.sankuai.litho.recycler.DataHolder dataHolder) {
        if (PatchProxy.isSupport(new Object[]{dataHolder}, this, changeQuickRedirect, 10838307)) {
            PatchProxy.accessDispatch(new Object[]{dataHolder}, this, changeQuickRedirect, 10838307);
            return;
        }
        clearCount = -1;
        exposureCacheEvents = new ArrayList<>();
        clickCacheEvents = new ArrayList<>();
        this.dataHolder = dataHolder;
    }

    /**
     * Reuses the child with the snapshot id or adds a new one to rootView, then binds it only if a
     * live bitmap exists. The bitmap is loaded from cachePath when the in-memory one is missing or
     * was recycled by saveBitmap.
     */
    public void addCache(ViewGroup rootView, Context context, JSONObject extra, ExposeController controller) {
        if (PatchProxy.isSupport(new Object[]{rootView, context, extra, controller}, this, changeQuickRedirect, 8389627)) {
            PatchProxy.accessDispatch(new Object[]{rootView, context, extra, controller}, this, changeQuickRedirect, 8389627);
            return;
        }
        int viewId = ViewIds.snapshot_cache_view;
        MaxLinesWatcher cacheView = (MaxLinesWatcher) rootView.findViewById(viewId);
        if (cacheView == null) {
            cacheView = new MaxLinesWatcher(context);
            cacheView.setId(viewId);
            rootView.addView(cacheView);

        } else {
            cacheView.setVisibility(View.VISIBLE);
        }


        if (cache == null || cache.isRecycled()) {
            if (!TextUtils.isEmpty(cachePath)) {
                cache = ContentChangeListener.loadBitmap(cachePath);
            }
        }

        // With neither a live bitmap nor a loadable file, the view stays added and visible but is
        // left unbound.
        if (cache == null || cache.isRecycled()) {
            return;
        }

        cacheView.bindData(controller != null ? controller.getData() : null, extra, controller);
        cacheView.setCache(this);
    }

    /**
     * Parses variableMapString once and caches the result. A malformed string leaves variableMap
     * null, so each later call retries the parse and returns null again.
     */
    public JSONObject getVariableMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3295587)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3295587);
        }
        if (variableMap == null && variableMapString != null) {
            try {
                variableMap = new JSONObject(variableMapString);
            } catch (JSONException e) {

            }
        }
        return variableMap;
    }

    /**
     * True only when some cache exists and preloadBitmap reports success; cacheVaild
     * short-circuits, so preloadBitmap is not called when there is no cache at all.
     */
    public boolean preload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 43909)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 43909);
        }
        return cacheVaild() && ContentChangeListener.preloadBitmap(cachePath);
    }

    /**
     * Writes the given bitmap and always recycles it afterwards, so callers must not draw it
     * again. On the first save (cachePath still null) it builds a path from context, cacheKey and
     * position, then fires onSnapshotDone whether or not the write succeeded. Later saves
     * overwrite the existing path without firing the callback.
     */
    public void saveBitmap(Bitmap cache, boolean highQualityImage) {
        if (PatchProxy.isSupport(new Object[]{cache, new Byte(highQualityImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5716081)) {
            PatchProxy.accessDispatch(new Object[]{cache, new Byte(highQualityImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5716081);
            return;
        }
        // Checked when the save actually runs, so an async save queued before stop() finds
        // clearCount at -1 and does nothing.
        if (cacheVaild() && clearCount >= 0) {

            boolean unfinished = !cachePathVaild();

            String path = cachePath;
            if (unfinished) {
                path = ContentChangeListener.buildCachePath(context, cacheKey, position);
            }

            boolean result = ContentChangeListener.writeBitmap(cache, path, highQualityImage);
            cache.recycle();

            // cachePath changes only on success, so a failed first write leaves it null and the
            // next save starts again with a freshly built path.
            if (result) {
                cachePath = path;
            }

            if (unfinished && callback != null) {
                callback.onSnapshotDone(clearCount);
            }
        }
    }

    /**
     * Accepts a result while the task is DOING, or at any time for a high-quality one. It never
     * accepts once a high-quality image is stored, nor while clearCount is negative.
     */
    public void setCache(final boolean highQualityImage, Bitmap cache, int width, int height, boolean sync, Set<String> imageUrls, JSONObject variableMap) {
        if (PatchProxy.isSupport(new Object[]{new Byte(highQualityImage ? (byte) 1 : (byte) 0), cache, new Integer(width), new Integer(height), new Byte(sync ? (byte) 1 : (byte) 0), imageUrls, variableMap}, this, changeQuickRedirect, 10967013)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(highQualityImage ? (byte) 1 : (byte) 0), cache, new Integer(width), new Integer(height), new Byte(sync ? (byte) 1 : (byte) 0), imageUrls, variableMap}, this, changeQuickRedirect, 10967013);
            return;
        }

        // Example: in DOING, a low-quality result is stored and the state becomes DONE. A later
        // high-quality call still passes because the flag is false. Any call after that fails the
        // !this.highQualityImage test.
        if ((snapshotState == SNAP_SHOT_DOING || highQualityImage)
            && !this.highQualityImage && clearCount >= 0) {
            snapshotState = SNAP_SHOT_DONE;
            this.highQualityImage = highQualityImage;

            this.cache = cache;
            // Only the string form is kept here; a null map clears it.
            this.variableMapString = variableMap != null ? variableMap.toString() : null;
            this.width = width;
            this.height = height;
            this.imageUrlSet = imageUrls;
            // With sync the write runs on the caller's thread, otherwise on
            // SnapshotScheduler.executor. Either way this.cache ends up recycled, which addCache
            // handles by reloading from cachePath.
            if (sync) {
                saveBitmap(this.cache, highQualityImage);
            } else {
                // The task saves the bitmap passed to this call, not whatever this.cache holds when it runs.
                final Bitmap bitmap = cache;
                SnapshotScheduler.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(bitmap, highQualityImage);
                    }
                });
            }
        }
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Fires at once when the task is already DONE, so a late callback still hears about a finished
     * snapshot. DONE is set in setCache before the save runs, so this immediate call can come
     * before cachePath is set.
     */
    public void setSnapshotCallback(SnapshotScheduler.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 8531608)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 8531608);
            return;
        }
        this.callback = callback;
        if (snapshotState == SNAP_SHOT_DONE) {
            callback.onSnapshotDone(clearCount);
        }
    }

    public void setClearCount(int clearCount) {
        this.clearCount = clearCount;
    }



    /**
     * Only a call in INIT starts collection. A call while DOING just attaches the existing
     * SnapshotCollector to the given recycler view, and a call in DONE does nothing.
     */
    public void startCollectCache(LithoRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 5318953)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 5318953);
            return;
        }

        if (snapshotState == SNAP_SHOT_INIT) {
            collector = new SnapshotCollector();
            collector2 = new DirectSnapshotCollector();

            // A recycler view selects SnapshotCollector; without one, DirectSnapshotCollector
            // works from dataHolder alone.
            if (recyclerView != null) {
                collector.attach(recyclerView);
                collector.collect(this, dataHolder);
            } else {
                collector2.collect(this, dataHolder);
            }

            // Set only after collect returns, so a setCache reached during collect still sees INIT
            // and is accepted only for a high-quality image.
            snapshotState = SNAP_SHOT_DOING;
        } else if (snapshotState == SNAP_SHOT_DOING && recyclerView != null) {
            collector.attach(recyclerView);
        }
    }


    /**
     * Disarms the task: pending and later setCache and saveBitmap calls are ignored until
     * setClearCount gives a non-negative value again.
     */
    public void stop() {
        clearCount = -1;
    }

    public boolean cachePathVaild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6862482)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6862482);
        }
        return cachePath != null;
    }

    /**
     * True when a file path is recorded, or when a bitmap is held and not recycled.
     */
    public boolean cacheVaild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14645291)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14645291);
        }
        return cachePath != null || (cache != null && !cache.isRecycled());
    }

    public Context getContext() {
        return context;
    }


    public com.sankuai.litho.recycler.DataHolder getDataHolder() {
        return dataHolder;
    }
}
