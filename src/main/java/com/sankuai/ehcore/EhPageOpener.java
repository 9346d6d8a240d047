/*
 * Decides whether a KNB web page should be wrapped by the EH page layer, and builds that layer.
 * openPage validates its arguments and the EhCoreInit state, then calls wrapContent. wrapContent
 * builds a PageInfo2 from the URL query and the launching intent and filters it through
 * matchWhitelist against Horn-supplied block and allow lists. Only after that does it create and
 * start an EHPage whose view is returned in place of the original content. The PageInfo2 is stored
 * in PageInfoCache keyed by that EHPage, which is how resetProgressColor, getPageInfo and prefetch
 * find it later from the activity; release removes both registrations. A failure while opening
 * downgrades the page and returns the original content detached from its parent.
 */
package com.sankuai.ehcore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.dianping.titans.widget.BaseTitleBar;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.debug.LogDialog;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.core.EhCoreManager;
import com.sankuai.ehcore.module.loader.EhModuleLoader;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.tools.PageInfoCache;
import com.sankuai.ehcore.tools.PageInfoCache.PageInfo2;
import com.sankuai.ehcore.util.EhMapUtil;
import com.sankuai.ehcore.util.EhSizeUtil;
import com.sankuai.ehcore.util.EhUrlUtil;
import com.sankuai.meituan.android.knb.KNBWebCompat;

import java.util.Map;

/**
 * Desc: EH页面"打开"入口类
 */
public class EhPageOpener {

    /**
     * Robust patch redirect; when PatchProxy reports support for a method id, that method forwards
     * to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用于在容器初始化前执行需要前置完成的工作
     */
    public interface PrepareCallback {
        void execute();
    }

    /**
     * Title bar state read from the KNB container by createTitleBarInfo and copied into PageInfo2
     * by applyTitleBarInfo. The defaults, visible and height 0, stay in place when the host is not
     * a BaseTitleBar.
     */
    public static class TitleBarInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean titleBarHidden;

        /**
         * Height in dp, converted from the layout params' pixel height.
         */
        public int titleBarHeight;

        public TitleBarInfo() {
            //NOOP
        }

        public int getTitleBarHeight() {
            return titleBarHeight;
        }

        public boolean isTitleBarHidden() {
            return titleBarHidden;
        }

        public void setTitleBarHidden(boolean titleBarHidden) {
            this.titleBarHidden = titleBarHidden;
        }

        public void setTitleBarHeight(int titleBarHeight) {
            this.titleBarHeight = titleBarHeight;
        }
    }

    /**
     * Shorthand for openPage with the fixed raw type 104 and no prepare callback.
     */
    public static View openPageDefault(
            final Activity activity,
            final View originContent,
            final KNBWebCompat knbWebCompat,
            final String url) {
        if (PatchProxy.isSupport(new Object[]{activity, originContent, knbWebCompat, url}, null, changeQuickRedirect, 3488723)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, originContent, knbWebCompat, url}, null, changeQuickRedirect, 3488723);
        }

        return EhPageOpener.openPage(activity, originContent, knbWebCompat, url, 104, null);
    }

    /**
     * 打开页面，出现异常时降级并返回原始内容
     */
    public static View openPage(
            final Activity activity,
            final View originContent,
            final KNBWebCompat knbWebCompat,
            final String url,
            final int rawType,
            final PrepareCallback prepareCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, originContent, knbWebCompat, url, rawType, prepareCallback}, null, changeQuickRedirect, 7127374)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity, originContent, knbWebCompat, url, rawType, prepareCallback}, null, changeQuickRedirect, 7127374);
        }

        // A missing argument or empty URL skips EH entirely; the content view is returned as is,
        // still attached to its current parent.
        if (activity == null || originContent == null ||
                knbWebCompat == null || TextUtils.isEmpty(url)) {
            return originContent;
        }

        com.meituan.metrics.speedmeter.NamedSpeedMeter metric = null;

        try {

            // The cold-start mark is true only when the launching intent carries the boolean extra
            // "first" set to true; a null intent counts as false.
            PageInfoCache.markColdStart(activity.getIntent() != null && activity.getIntent().getBooleanExtra("first", false));

            metric = com.meituan.metrics.speedmeter.NamedSpeedMeter.create("eh_create_total");

            EHReport.report("", "page.open", new EHReport.EhLogBuilder()
                    .put("name", "page.open")
                    .put("url", EhUrlUtil.removeQuery(EhUrlUtil.normalize(url)))
                    .put("query", EhUrlUtil.getQuery(EhUrlUtil.normalize(url)))
                    .putAll(EHReport.commonParams())
                    .build());

            // This check runs after the page.open report, so the report is sent even when EH was
            // never initialised.
            if (!EhCoreInit.isInitialized()) {
                EHReport.logInfo("ERROR\uff01\u8bf7\u5728Application\u4e2d\u8c03\u7528EHCoreInit.init\u521d\u59cb\u5316EH");
                return originContent;
            }

            EhModuleLoader.getInstance().setLoadType(2);

            metric.recordStep("create_prefetch");

            // Raw type 101 keeps the existing debug log dialog contents; every other type clears
            // them for the new page.
            if (rawType != 101) {
                LogDialog.reset();
            }

            View eventLayout = wrapContent(activity, originContent, knbWebCompat.getWebView(), url, rawType, createTitleBarInfo(activity, knbWebCompat), prepareCallback);

            // Runs after wrapContent so that the PageInfo2 cached for this activity's page can be
            // found; if wrapContent returned early, any exception from that lookup is caught
            // inside resetProgressColor.
            resetProgressColor(activity, knbWebCompat);

            metric.recordStep("create_oncreate").end();
            return eventLayout;

        } catch (Exception e) {
            // metric is still null if the exception came from markColdStart or from creating the
            // meter, so end() is guarded.
            if (metric != null) {
                metric.end();
            }
            EHReport.logException(e);
            EhCoreManager.downgrade(activity, knbWebCompat.getWebView());
            com.dianping.codelog.CodeLog.debug(EhPageOpener.class, "catch meituan eh downgrade", e.getMessage());
            // The original view is detached because the caller installs the returned view itself;
            // leaving it attached to the old parent would make re-adding it fail.
            return detachFromParent(originContent);
        }
    }

    public static void appendEhUserAgent(WebView webView, int rawType) {
        if (PatchProxy.isSupport(new Object[]{webView, rawType}, null, changeQuickRedirect, 15909388)) {
            PatchProxy.accessDispatch(new Object[]{webView, rawType}, null, changeQuickRedirect, 15909388);
            return;
        }

        // The UA suffix is skipped for raw type 101, but the current UA is logged in every case,
        // as an empty string when there is no WebView.
        if (webView != null && rawType != 101) {
            String userAgentString = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(userAgentString + " EH/7.7.0");
        }

        EHReport.logDetail("\u9875\u9762 UA", webView != null ? webView.getSettings().getUserAgentString() : "");
    }

    public static View wrapContent(
            final Context context,
            final View originContent,
            final WebView knbWebView,
            final String url,
            final int rawType,
            final TitleBarInfo titleBarInfo,
            final PrepareCallback prepareCallback) {
        if (PatchProxy.isSupport(new Object[]{context, originContent, knbWebView, url, rawType, titleBarInfo, prepareCallback}, null, changeQuickRedirect, 2116435)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, originContent, knbWebView, url, rawType, titleBarInfo, prepareCallback}, null, changeQuickRedirect, 2116435);
        }

        EHReport.logDetail("\u8fdb\u5165wrapContent\uff0c\u6b63\u5728\u5224\u65ad\u521d\u59cb\u5316\u73af\u5883...", "\u4f20\u5165url\uff1a" + url);
        EHReport.logInfo("\u5f53\u524d\u9875\u9762\uff1a" + context.getClass().getName());

        // Construct page info
        PageInfo2 pageInfo = buildPageInfo(context, url);

        EHReport.logInfo("\u7ec4\u4ef6\u5316\u73af\u5883\u68c0\u6d4b");

        // A whitelist miss returns before the prepare callback, the load type change and page
        // creation, so none of these happen for a rejected page.
        if (!matchWhitelist(pageInfo)) {
            return originContent;
        }

        // The prepare callback runs only for accepted pages and always before the EHPage is
        // created.
        if (prepareCallback != null) {
            prepareCallback.execute();
        }

        EhModuleLoader.getInstance().setLoadType(1);

        EHReport.logInfo("\u73af\u5883\u6b63\u5e38\uff0c\u6b63\u5728\u6784\u5efaEH\u6a21\u5757...");

        // The user agent is changed only after the page exists, and the title bar info is cached
        // before start(), so the page can read its PageInfo2 when it starts.
        final EHPage eventPage = EhCoreManager.createPage(context, originContent, knbWebView, rawType);

        appendEhUserAgent(knbWebView, rawType);

        applyTitleBarInfo(eventPage, pageInfo, titleBarInfo);

        eventPage.start();

        return eventPage.getView();
    }

    public static PageInfo2 buildPageInfo(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, 5240985)) {
            return (PageInfo2) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, 5240985);
        }

        PageInfo2 pageInfo = new PageInfo2();
        pageInfo.bizType = url;

        if (url.startsWith("http") || url.startsWith("https")) {
            pageInfo.module = url;
        } else {
            String encodedUrl = EhUrlUtil.getQueryParameter(url, "url");
            if (!TextUtils.isEmpty(encodedUrl) && Uri.parse(encodedUrl).isHierarchical()) {
                pageInfo.module = encodedUrl;
            } else {
                pageInfo.enabled = true;
            }
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getIntent() != null) {
                // The raw "ehJumpExtras" string from the launching intent, left null when the
                // context is not an Activity or has no intent.
                pageInfo.action = activity.getIntent().getStringExtra("ehJumpExtras");
            }
        }
        // Each flag is true only for an exact query value: "1" for the first four, "2" for
        // "future"; a missing parameter gives false.
        pageInfo.pending = "1".equals(EhUrlUtil.getQueryParameter(url, "ehwebview"));
        pageInfo.sampled = "1".equals(EhUrlUtil.getQueryParameter(url, "notitlebar"));
        pageInfo.finished = "1".equals(EhUrlUtil.getQueryParameter(url, "ehdebug"));
        pageInfo.cached = "1".equals(EhUrlUtil.getQueryParameter(url, "ehautoshow"));
        pageInfo.paused = "2".equals(EhUrlUtil.getQueryParameter(url, "future"));
        pageInfo.bizId = pageInfo.module;

        return pageInfo;
    }

    public static void resetProgressColor(Activity activity, KNBWebCompat knbWebCompat) {
        if (PatchProxy.isSupport(new Object[]{activity, knbWebCompat}, null, changeQuickRedirect, 10649243)) {
            PatchProxy.accessDispatch(new Object[]{activity, knbWebCompat}, null, changeQuickRedirect, 10649243);
            return;
        }

        try {
            // Only pages whose pending flag was set from ehwebview=1 get a transparent progress
            // bar; a missing cache entry or title bar host leaves the bar unchanged.
            if (getPageInfo(activity).pending) {
                if (knbWebCompat.getTitleBarHost() != null) {
                    knbWebCompat.getTitleBarHost().setProgressColor(Color.TRANSPARENT); //设置titlebar进度条颜色为透明
                }
            }
        } catch (Exception e) {
            EHReport.logException(e);
        }
    }

    /**
     * Returns the same view it was given, after removing it from a ViewGroup parent if it has one;
     * null passes through as null.
     */
    public static View detachFromParent(View originContent) {
        if (PatchProxy.isSupport(new Object[]{originContent}, null, changeQuickRedirect, 2444213)) {
            return (View) PatchProxy.accessDispatch(new Object[]{originContent}, null, changeQuickRedirect, 2444213);
        }

        if (originContent != null) {
            final ViewParent parent = originContent.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(originContent);
            }
        }
        return originContent;
    }

    /**
     * 页面销毁时调用此方法
     *
     * @see EHPage#release()
     */
    public static void release(EHPage eventPage) {
        if (PatchProxy.isSupport(new Object[]{eventPage}, null, changeQuickRedirect, 4981060)) {
            PatchProxy.accessDispatch(new Object[]{eventPage}, null, changeQuickRedirect, 4981060);
            return;
        }

        EHReport.logInfo("Activity \u9500\u6bc1\uff0c\u6b63\u5728\u8c03\u7528 EHCore.release");
        // Order matters: the page is released before it is dropped from PageInfoCache and
        // EhCoreManager, so release() can still be found there. A null page does nothing beyond
        // the log line.
        if (eventPage != null) {
            LogDialog.reset();
            eventPage.release();
            PageInfoCache.removePageInfo(eventPage);
            EhCoreManager.removePage(eventPage);
        }
    }

    public static TitleBarInfo createTitleBarInfo(Activity activity, KNBWebCompat knbWebCompat) {
        if (PatchProxy.isSupport(new Object[]{activity, knbWebCompat}, null, changeQuickRedirect, 14604281)) {
            return (TitleBarInfo) PatchProxy.accessDispatch(new Object[]{activity, knbWebCompat}, null, changeQuickRedirect, 14604281);
        }

        TitleBarInfo titleBarInfo = new TitleBarInfo();
        if (knbWebCompat.getTitleBarHost() instanceof BaseTitleBar) {
            BaseTitleBar titleBar = knbWebCompat.getTitleBarHost();
            // Both GONE and INVISIBLE count as hidden; a visible bar leaves titleBarHidden false.
            if (titleBar.getVisibility() == View.GONE || titleBar.getVisibility() == View.INVISIBLE) {
                titleBarInfo.setTitleBarHidden(true);
            }
            titleBarInfo.setTitleBarHeight(EhSizeUtil.pxToDp(activity, titleBar.getLayoutParams().height));
        }
        return titleBarInfo;
    }

    public static void applyTitleBarInfo(EHPage eventPage, PageInfo2 pageInfo, TitleBarInfo titleBarInfo) {
        if (PatchProxy.isSupport(new Object[]{eventPage, pageInfo, titleBarInfo}, null, changeQuickRedirect, 1509289)) {
            PatchProxy.accessDispatch(new Object[]{eventPage, pageInfo, titleBarInfo}, null, changeQuickRedirect, 1509289);
            return;
        }

        // A hidden title bar forces sampled to true, the same flag that notitlebar=1 sets in
        // buildPageInfo; a visible bar never clears it.
        if (titleBarInfo.isTitleBarHidden()) {
            pageInfo.sampled = true;
        }
        pageInfo.limit = titleBarInfo.getTitleBarHeight();
        PageInfoCache.putPageInfo(eventPage, pageInfo);
    }

    public static PageInfo2 getPageInfo(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 4167727)) {
            return (PageInfo2) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 4167727);
        }

        return PageInfoCache.getPageInfo(EhCoreManager.getPage(activity));
    }

    /**
     * Accepts a page only if enabled is false, module is non-empty, and neither the full URL nor
     * its query-less path is blacklisted. Then either a whitelist entry must match the URL, or
     * pending must be true. Example: no whitelist entry but ehwebview=1 in the URL still returns
     * true, with extras and category left unset.
     */
    public static boolean matchWhitelist(PageInfo2 pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, null, changeQuickRedirect, 13895157)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{pageInfo}, null, changeQuickRedirect, 13895157);
        }

        final String url = pageInfo.module;
        if (!pageInfo.enabled && !TextUtils.isEmpty(url) && !HornConfig.isUrlBlacklisted(url) && !HornConfig.isPathBlacklisted(EhUrlUtil.removeQuery(url))) {
            Map<String, JsonElement> extras = EhUrlUtil.findMatch(HornConfig.getWhitelist(), "url", url);
            if (extras != null) {
                EHReport.logDetail("\u7ec4\u4ef6\u5316\u767d\u540d\u5355\u5339\u914d\u751f\u6548", EhMapUtil.toJsonString(extras));
                pageInfo.extras = extras;
                pageInfo.category = EhMapUtil.getString(extras.get("url"), null);
                // maxSize is only overwritten when the entry has an "ab" key; if that value cannot
                // be read as an int, Integer.MAX_VALUE is used.
                if (extras.get("ab") != null) {
                    pageInfo.maxSize = EhMapUtil.getInt(extras.get("ab"), Integer.MAX_VALUE);
                }
                // Whitelist autoshow=true can turn cached on but never off, so ehautoshow=1 in the
                // URL still wins.
                if (EhMapUtil.getBoolean(extras.get("autoshow"), false)) {
                    pageInfo.cached = true;
                }
                return true;
            } else {
                return pageInfo.pending;
            }
        }
        return false;
    }

    /**
     * 预请求
     */
    @Deprecated
    public static void prefetch(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 10262342)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 10262342);
            return;
        }

        try {
            final EHPage ehPage = EhCoreManager.getPage(activity);
            final PageInfo2 pageInfo = getPageInfo(activity);
            if (ehPage != null) {
                // reported makes the prefetch fire at most once per cached page info; it is set
                // even when the prefetch call returns normally without a match.
                if (!pageInfo.reported) {
                    EhModuleLoader.getInstance().prefetch(
                            pageInfo.category,
                            getPageInfo(activity).getExtras().get("prefetch"),
                            2);
                }
                pageInfo.reported = true;
                // Pages with autoshow are shown right after the prefetch step. Like the rest of
                // this method, this happens only when an EHPage is registered for the activity.
                if (pageInfo.cached) {
                    EHReport.logInfo("\u652f\u6301autoshow");
                    ehPage.show(false);
                }
            }
        } catch (Exception e) {
            EHReport.logException(e);
        }
    }
}
