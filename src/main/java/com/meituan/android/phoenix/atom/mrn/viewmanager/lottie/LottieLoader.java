/*
 * Loads a Lottie composition from a url or an asset name, trying LottieCompositionCache first and
 * otherwise starting a LottieCompositionFactory task. Callers set a source and a
 * LottieLoadListener through the chained setters, then call load(). Cache hits and finished tasks
 * both go through successListener, which caches the composition and notifies the listener. For
 * asset animations that reference image files, it first fetches each bitmap on a background thread
 * and reports per-image failures through reportError. Task failures go to failureListener, which
 * forwards them to the listener.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.dianping.babel.cache.CacheKeyUtils;
import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkPicasso;

import java.util.HashMap;
import java.util.Map;

public class LottieLoader {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public String url;
    
    public String assetName;
    
    /**
     * Set by load() from the url or asset name and read by successListener as the key under which
     * the finished composition is cached.
     */
    public String cacheKey;
    
    /**
     * Task of the latest network or asset load; kept so bindListeners can detach this loader's
     * listeners from it before a new task replaces it.
     */
    public LottieTask animationTask;
    
    public LottieLoadListener listener;
    
    public LottieListener<Throwable> failureListener;
    
    public LottieListener<LottieComposition> successListener;
    
    /**
     * Returns an empty string for null; otherwise the result of CacheKeyUtils.getKey, or, if that
     * throws, the token's hashCode followed by its length, e.g. abc gives 96354 and 3, so 963543.
     */
    public static String buildCacheKey(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, changeQuickRedirect,
                5056413)) {
            return (String) PatchProxy.accessDispatch(new Object[]{token},
                    null, changeQuickRedirect,
                    5056413);
        }
        if (token == null) {
            return "";
        }
        
        String ret = null;
        try {
            ret = CacheKeyUtils.getKey(token);
        } catch (Exception e) {
            e.printStackTrace();
            ret = "" + token.hashCode() + token.length();
        }
        return ret;
    }
    
    /**
     * Sends a Warn-level report carrying the app tag, version name and platform as JSON common
     * params and the exception message as a custom tag.
     */
    public static void reportError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect,
                15978264)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect,
                    15978264);
            return;
        }
        NativeReportParam.ReportRequest reportRequest = new NativeReportParam.ReportRequest();
        reportRequest.setTitle("LottieLoader-下载图片");
        reportRequest.setLevel(NativeReportParam.ReportExtra.Warn);
        HashMap content = new HashMap();
        HashMap<String, Object> tags = new HashMap<>();
        content.put("appName", AppInitializer.appTag);
        content.put("appVersion", AppInfo.versionName);
        content.put("platform", "android");
        reportRequest.setCommonParams(new Gson().toJson(content));
        tags.put("message", e.getMessage());
        reportRequest.setCustomParams(tags);
        NativeErrorReporter.getInstance(PhoenixAtom.peekInstance().getContext()).reportNativeError2(reportRequest);
    }
    
    public LottieLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                14033213)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    14033213);
            return;
        }
        // Runs for both cache hits and finished tasks, so a cache hit is put back under the same
        // key, which moves it to the most recently used position.
        successListener = new LottieListener<LottieComposition>() {
            @Override
            public void onResult(final LottieComposition composition) {
                // json加载完成
                final Map<String, LottieImageAsset> images = composition.getImages();
                // Image files are fetched only for a non-zip asset animation whose composition
                // lists images; a url-only load, where assetName is empty, always takes this
                // direct path.
                if (images == null || images.isEmpty() || TextUtils.isEmpty(assetName) || assetName.contains(".zip")) {
                    // 无关联图片、非asset加载或zip资源时直接缓存并回调
                    LottieCompositionCache.getInstance().put(cacheKey, composition);
                    if (listener != null) {
                        listener.onSuccess(composition);
                    }
                    return;
                }
                
                // 处理包含关联图片的json
                ThreadPools.executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        for (Map.Entry<String, LottieImageAsset> entry : images.entrySet()) {
                            try {
                                // 跳过内嵌的data图片及过长的文件名
                                int index = assetName.lastIndexOf("/");
                                String fileName = entry.getValue().getFileName();
                                if (fileName == null || fileName.startsWith("data:") || fileName.length() >= 1000) {
                                    continue;
                                }
                                Context context = PhoenixAtom.peekInstance().getContext();
                                // Images are resolved next to the JSON file: for assetName
                                // anim/a.json, dirName images/ and fileName img_0.png, index 4
                                // becomes 5 and filePath is anim/images/img_0.png; a name without
                                // a slash gives index 0, leaving just dirName plus fileName.
                                index = index >= 0 ?
                                        index + 1 :
                                        0;
                                String filePath = assetName.substring(0, index) + entry.getValue().getDirName() + fileName;
                                Bitmap bitmap = ForkPicasso.with(context).load(filePath).get();
                                entry.getValue().setBitmap(bitmap);
                            } catch (Exception ex) {
                                //上报异常
                                reportError(ex);
                            }
                        }
                        // Reached after every image has been tried, so the composition is cached
                        // and delivered even when some bitmaps failed and were only reported.
                        LottieCompositionCache.getInstance().put(cacheKey, composition);
                        if (listener != null) {
                            listener.onSuccess(composition);
                        }
                    }
                });
            }
        };
        // Failures are not cached, so the next load() for the same source starts a task again.
        failureListener = new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                // 加载失败时，回调
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        };
    }
    
    public LottieLoader setListener(LottieLoadListener listener) {
        this.listener = listener;
        return this;
    }
    
    public LottieLoader setUrl(String url) {
        this.url = url;
        return this;
    }
    
    public LottieLoader setAssetName(String assetName) {
        this.assetName = assetName;
        return this;
    }
    
    /**
     * Detaches successListener and failureListener from the previous task, if any, so a superseded
     * task can no longer call back into this loader once animationTask is replaced.
     */
    public final void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                1100125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1100125);
            return;
        }
        if (animationTask != null) {
            animationTask.removeListener(successListener);
            animationTask.removeFailureListener(failureListener);
        }
    }
    
    /**
     * Call after setting url or assetName and the listener; url takes precedence when both are
     * set. A cache hit calls successListener synchronously on the calling thread, while a miss
     * starts a task and returns.
     */
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                13211583)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    13211583);
            return;
        }
        // 优先使用缓存
        if (url == null && assetName == null && !TextUtils.isEmpty(cacheKey)) {
            final LottieComposition composition = LottieCompositionCache.getInstance().get(cacheKey);
            if (composition != null) {
                successListener.onResult(composition);
            }
        }
        if (url != null) {
            cacheKey = buildCacheKey(url);
            final LottieComposition composition = LottieCompositionCache.getInstance().get(cacheKey);
            if (composition != null) {
                successListener.onResult(composition);
            } else {
                bindListeners();
                animationTask = LottieCompositionFactory.fromUrl(PhoenixAtom.peekInstance().getContext(), url)
                        .addListener(successListener)
                        .addFailureListener(failureListener);
            }
            // Cleared so a repeat load() on this loader goes to the cacheKey lookup above instead
            // of fetching again.
            url = null;
        } else if (assetName != null) {
            // assetName is kept, so every load() for an asset repeats the cache lookup and, on a
            // miss, starts a new task.
            cacheKey = buildCacheKey(assetName);
            final LottieComposition composition = LottieCompositionCache.getInstance().get(cacheKey);
            if (composition != null) {
                successListener.onResult(composition);
            } else {
                bindListeners();
                animationTask = LottieCompositionFactory.fromAsset(PhoenixAtom.peekInstance().getContext(), assetName)
                        .addListener(successListener)
                        .addFailureListener(failureListener);
            }
        }
    }
    
    /**
     * onSuccess may be called from the background image-fetching thread or synchronously inside
     * load() on a cache hit, so it is not tied to the main thread.
     */
    public interface LottieLoadListener {
        
        void onError(Throwable throwable);
        
        void onSuccess(LottieComposition composition);
    }
}
