package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.sankuai.ehcore.EhPageOpener;
import com.sankuai.ehcore.tools.PageInfoCache;

import java.util.ArrayList;
import java.util.List;

/** The EH pages that are open, found by their activity or web view. */
public final class EhCoreManager {
    private static final List<EHPage> PAGES = new ArrayList<>();

    /** A new page; the pages of screens that are gone are released first. */
    public static synchronized EHPage createPage(Context context, View originContent, WebView webView, int rawType) {
        for (EHPage old : new ArrayList<>(PAGES)) {
            if (old.getContext() instanceof Activity && ((Activity) old.getContext()).isDestroyed()) {
                EhPageOpener.release(old);
            }
        }
        EHPage page = new EHPage(context, originContent, webView, rawType);
        PAGES.add(page);
        return page;
    }

    /** The newest page of the activity, or null. */
    public static synchronized EHPage getPageByActivity(Activity activity) {
        for (int i = PAGES.size() - 1; i >= 0 && activity != null; i--) {
            if (PAGES.get(i).getContext() == activity) {
                return PAGES.get(i);
            }
        }
        return null;
    }

    public static EHPage getPage(Activity activity) {
        return getPageByActivity(activity);
    }

    public static synchronized EHPage getPageByWebView(WebView webView) {
        for (int i = PAGES.size() - 1; i >= 0 && webView != null; i--) {
            if (PAGES.get(i).getWebView() == webView) {
                return PAGES.get(i);
            }
        }
        return null;
    }

    public static synchronized void removePage(EHPage page) {
        PAGES.remove(page);
    }

    /** Drops the EH pages of the activity or web view: the container shows its content plainly. */
    public static synchronized void downgrade(Activity activity, WebView webView) {
        for (EHPage page : new ArrayList<>(PAGES)) {
            if (page.getContext() == activity || (webView != null && page.getWebView() == webView)) {
                page.release();
                PageInfoCache.removePageInfo(page);
                PAGES.remove(page);
            }
        }
    }
}
