/*
 * A LottieAnimationView that logs drawing failures instead of throwing them, and loads .json URLs
 * through LottieLoader backed by a composition cache. setAnimationFromUrl records the latest
 * requested URL in mCurrentUrl. A cached composition is applied at once. A .json URL is fetched
 * asynchronously and applied on the main thread only if it is still the latest request. Other URLs
 * fall back to the base class loader.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXLottieAnimationView extends LottieAnimationView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The latest URL passed to setAnimationFromUrl. Async results for any earlier URL are
     * discarded by comparing them against it.
     */
    private String mCurrentUrl;

    public PHXLottieAnimationView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15240070)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15240070);
        }
    }

    public PHXLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16369583)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16369583);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 8491875)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 8491875);
            return;
        }
        // Any Exception thrown while drawing is logged and swallowed, so it does not propagate out
        // of onDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            PhoenixLogger.logThrowable("LottieAnimationView#onDraw", ex);
        }
    }

    @Override
    public void setAnimationFromUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 527750)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 527750);
            return;
        }
        // Set before the cache check, so even a cache hit makes any pending load for an older URL
        // stale.
        mCurrentUrl = url;
        String cacheKey = LottieLoader.buildCacheKey(url);
        LottieComposition composition = LottieCompositionCache.getInstance().get(cacheKey);
        if (composition != null) {
            setComposition(composition);
            return;
        }

        // 仅 json 地址使用自定义加载
        if (url != null && url.contains(".json")) {
            final String requestUrl = url;
            new LottieLoader().setUrl(url).setListener(new LottieLoader.LottieLoadListener() {
                @Override
                public void onSuccess(final LottieComposition composition) {
                    ThreadPools.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: A.json is requested, then B.json. If A's load finishes
                            // last, its URL does not equal the current B.json, so A's composition
                            // is dropped and B stays shown.
                            if (requestUrl.equals(mCurrentUrl)) {
                                setComposition(composition);
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {

                }
            }).load();
        } else {
            super.setAnimationFromUrl(url);
        }
    }
}
