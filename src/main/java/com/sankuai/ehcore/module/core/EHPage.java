package com.sankuai.ehcore.module.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sankuai.ehcore.EhPageOpener;
import com.sankuai.ehcore.module.loader.EhModuleLoader;
import com.sankuai.ehcore.module.net.PrefetchApi;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.tools.PageInfoCache;

/**
 * An EH page: the container's content with a cover over its web area (below the title bar unless
 * the bar is hidden) that hides the page until its script asks to show it (eh.show), or moves it
 * through its transition (eh.trans, eh.transComplete). A skeleton key (eh.showSkeleton) shows the
 * cover again for that skeleton.
 */
public class EHPage {
    private final Context context;
    private final View originContent;
    private final WebView webView;
    private final int rawType;
    private FrameLayout rootView;
    private View coverView;
    private boolean released;
    private boolean shown;
    private boolean transComplete;

    public EHPage(Context context, View originContent, WebView webView, int rawType) {
        this.context = context;
        this.originContent = originContent;
        this.webView = webView;
        this.rawType = rawType;
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Wraps the content and covers its web area; the page info is in the cache by now. */
    public void start() {
        PageInfoCache.PageInfo2 pageInfo = PageInfoCache.getPageInfo(this);
        pageInfo.recordTime("at_eh_open");
        rootView = new FrameLayout(context);
        rootView.addView(EhPageOpener.detachFromParent(originContent),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new View(context);
        coverView.setBackgroundColor(Color.WHITE);
        coverView.setClickable(true);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!pageInfo.sampled && pageInfo.limit > 0) {
            coverParams.topMargin = Math.round(pageInfo.limit * context.getResources().getDisplayMetrics().density);
        }
        rootView.addView(coverView, coverParams);
        EHReport.logInfo("EH page started, raw type " + rawType);
    }

    public View getView() {
        return rootView;
    }

    public boolean isReleased() {
        return released;
    }

    /** Whether the page's script has taken the cover away. */
    public boolean isShown() {
        return shown;
    }

    public void prepareShow() {
        PageInfoCache.getPageInfo(this).recordTime("at_eh_show");
    }

    /** Takes the cover away, fading it when asked to animate. */
    public void show(boolean animate) {
        shown = true;
        hideCover(animate ? 200 : 0);
    }

    /** Shows the cover again for the skeleton of the given key. */
    public void showSkeleton(String skeletonKey) {
        PageInfoCache.getPageInfo(this).status = skeletonKey;
        shown = false;
        if (coverView != null) {
            coverView.animate().cancel();
            coverView.setAlpha(1f);
            coverView.setVisibility(View.VISIBLE);
        }
    }

    /** Records the transition's step; false when the page has none to make. */
    public boolean trans(int step) {
        if (released || coverView == null || transComplete) {
            return false;
        }
        PageInfoCache.getPageInfo(this).counters.put("trans", step);
        return true;
    }

    /** Ends the transition: the cover goes, over dr milliseconds when animated. */
    public boolean transComplete(int dr, boolean useAnimation) {
        if (released || coverView == null || transComplete) {
            return false;
        }
        transComplete = true;
        shown = true;
        hideCover(useAnimation ? Math.max(dr, 0) : 0);
        return true;
    }

    private void hideCover(long duration) {
        if (coverView == null) {
            return;
        }
        if (duration <= 0) {
            coverView.setVisibility(View.GONE);
            return;
        }
        coverView.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
            }
        });
    }

    public PrefetchApi getPrefetchApi() {
        return EhModuleLoader.getInstance().getPrefetchApi(PageInfoCache.getPageInfo(this).category);
    }

    /** The page ends: its cover goes and it answers no more bridge calls. */
    public void release() {
        released = true;
        if (rootView != null && coverView != null) {
            rootView.removeView(coverView);
        }
        coverView = null;
    }
}
