/*
 * Shows a web page inside the chat module and keeps its title bar, bottom tab, progress bar and
 * back/forward/refresh buttons in step with the page. onCreate reads the link and product title
 * from the intent and builds the WebView in initWebView. It then hands the link to UrlLoader,
 * which may write login cookies or wrap the link in the portal's auth page before posting the
 * load. Links the page follows come back through PageClient to shouldOverrideUrl: tel, mailto and
 * geo links go to an external app, and all others go to the same UrlLoader.checkUrl. Each method
 * first asks PatchProxy whether a patch replaces it, and if so dispatches there and skips its own
 * body.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meituan.SafeWebView;
import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.imagepick.HashUtil;
import com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar;
import com.meituan.phoenix.chat.msg.util.JsEventDispatcher;
import com.meituan.phoenix.chat.msg.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.LoginManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Implements DownloadListener and OnClickListener itself, so initWebView can register this
 * activity for downloads and for the three toolbar buttons.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    /**
     * Static hook passed to every PatchProxy check in this class; when isSupport returns true, a
     * method returns the result of accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ChatTitleBar titleBar;  // 标题栏
    /**
     * Set only in PageClient.onPageFinished, so it holds the URL of the last page that finished
     * loading, not one still in progress.
     */
    String currentUrl;  // 当前页面的url
    private SafeWebView webView;  // 网页
    /**
     * Created in onCreate after initWebView, because it captures the webView field when it is
     * built; shouldOverrideUrl needs it set before any link is followed.
     */
    private WebViewActivity.UrlLoader urlLoader;  // 页面加载
    private ProgressBar progressBar;  // 页面进度条
    private String productTitle;  // 标题

    // 页面加载客户端
    private final class PageClient extends WebViewClient {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True from onPageStarted until onPageFinished; shouldInterceptRequest only hands m3u8
         * streams to an external app while this is false.
         */
        private boolean loading = false;

        // 在页面开始加载时接收通知
        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 28882, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 28882, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                return;
            }
			// Set first, so any resource request checked from here on is treated as part of the
			// page load.
			loading = true;
            super.onPageStarted(webView, url, favicon);
            // Buttons stay off for the whole load and return in onPageFinished; the title bar and
            // bottom tab are reapplied from each started page's own query.
            disableNavigation();  // 禁用网页相关操作
            applyUrlVisibility(url);  // 根据url设置标题栏和底部是否可见
        }

        // 在页面加载完成时接收通知
        @Override
        public final void onPageFinished(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 28883, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 28883, new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onPageFinished(webView, url);
            // Back and forward are recomputed from the WebView history, which now includes this
            // page.
            enableNavigation();  // 开启网页相关操作
            currentUrl = url;
            // Cleared last, so the m3u8 hand-off in shouldInterceptRequest resumes only after the
            // buttons are settled.
            loading = false;
        }

        // 是否重写url跳转
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true tells the WebView not to load the URL itself; because checkUrl
            // returns true on every branch, ordinary links are loaded through UrlLoader.loadPage
            // instead.
            return PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 28884, new Class[]{WebView.class, String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 28884, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue() : shouldOverrideUrl(url);
        }

        // 拦截网页资源
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 28885, new Class[]{WebView.class, String.class}, WebResourceResponse.class)) {
                return (WebResourceResponse) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 28885, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
            }

            if (!loading && !TextUtils.isEmpty(url) && url.endsWith("m3u8") && url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    String mimeType = "audio/x-mpegurl";
                    intent.setDataAndType(uri, mimeType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The request is never blocked: whether or not a player was launched, the default
            // response lets the WebView fetch the resource as usual.
            return super.shouldInterceptRequest(webView, url);
        }
    }

    // 禁用网页相关操作
    void disableNavigation() {
        // Called at each page start; refresh is hidden with INVISIBLE, so it keeps its space in
        // the layout, while back and forward are only disabled.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28860, new Class[0], Void.TYPE);
            return;
        }

        findViewById(R.id.refresh).setVisibility(View.INVISIBLE);  // 刷新按钮
        findViewById(R.id.go_back).setEnabled(false);  // 向后按钮
        findViewById(R.id.go_forward).setEnabled(false);  // 向前按钮
        titleBar.setNavigationEnabled(false);  // 标题栏按钮
    }

    // 开启网页相关操作
    void enableNavigation() {
        // Back and forward are enabled only when the history allows them; on the first page both
        // stay off until a second page has loaded.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28864, new Class[0], Void.TYPE);
            return;
        }

        findViewById(R.id.refresh).setVisibility(View.VISIBLE);  // 刷新按钮

        // 向后、向前按钮
        SafeWebView webView2 = (SafeWebView) findViewById(R.id.webview);
        if (webView2.canGoBack()) {
            findViewById(R.id.go_back).setEnabled(true);
        } else {
            findViewById(R.id.go_back).setEnabled(false);
        }
        if (webView2.canGoForward()) {
            findViewById(R.id.go_forward).setEnabled(true);
        } else {
            findViewById(R.id.go_forward).setEnabled(false);
        }
        titleBar.setNavigationEnabled(true);
    }

    /**
     * Order matters here: the title bar's two setup calls bracket setContentView, and initWebView
     * must fill the webView field before UrlLoader captures it. With a null field, loadPage would
     * skip every load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28852, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28852, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // Either extra may be absent; a missing title is covered by the page's own title in
        // ChromeCallback, and a missing link makes checkUrl return without loading anything.
        productTitle = getIntent().getStringExtra("mProductTitle");
        String mLink = getIntent().getStringExtra("link_url");  // 链接地址

        // 设置页面内容
        titleBar = new ChatTitleBar(this);  // 标题栏
        // ChatTitleBar's setup is split around setContentView, so the layout is inflated between
        // the two calls and setTitle follows once afterSetContentView has run.
        titleBar.beforeSetContentView();  // 初始化标题栏
        setContentView(R.layout.chat_activity_webview);
        titleBar.afterSetContentView();
        titleBar.setTitle(productTitle);

        // 设置进度条
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // The title bar's back control closes the activity rather than stepping back in web
        // history; in-page history uses the go_back button.
        titleBar.backClickListener = view -> onTitleBarClick(view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        initWebView();
        urlLoader = new UrlLoader(this, webView);
        // The returned boolean is ignored here; it matters only when checkUrl is reached from
        // shouldOverrideUrl.
        urlLoader.checkUrl(mLink);
    }

    // 初始化网页相关信息
    private void initWebView() {
        // Must run after setContentView, since every view here is looked up by id in the inflated
        // layout.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28853, new Class[0], Void.TYPE);
            return;
        }

        // 按钮
        ImageView imageView = (ImageView) findViewById(R.id.refresh);  // 刷新
        ImageView imageView2 = (ImageView) findViewById(R.id.go_back);  // 向后
        ImageView imageView3 = (ImageView) findViewById(R.id.go_forward);  // 向前

        // 网页
        this.webView = (SafeWebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);  // 支持缩放
        settings.setBuiltInZoomControls(true);  // 启用内置缩放
        // A wide view port with overview mode lays pages out at their declared width and starts
        // them zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Downloads the page triggers are routed to onDownloadStart on this activity.
        webView.setDownloadListener(this);

        // 设置事件监听（使用内部类）
        webView.setWebViewClient(new PageClient());
        // ChromeCallback keeps the title bar text and the progress bar in step with the page.
        webView.setWebChromeClient(new ChromeCallback());

        // 设置点击事件（this为点击事件监听）
        imageView.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);

        // 其他
        imageView2.setEnabled(false);
        // Both start disabled because the history is empty; enableNavigation sets them after each
        // finished page.
        imageView3.setEnabled(false);
    }

    // 页面展示
    @Override
    public void onResume() {
        // Looks the WebView up by id and forwards the lifecycle event to the page through
        // JsEventDispatcher; the null check skips the dispatch when no view with that id is found.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28856, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28856, new Class[0], Void.TYPE);
            return;
        }

        super.onResume();
        SafeWebView webView1 = (SafeWebView) findViewById(R.id.webview);
        if (webView1 != null) {
            JsEventDispatcher.dispatch(webView1, "onResume", null, null);
        }
    }

    // 页面隐藏
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28857, new Class[0], Void.TYPE);
            return;
        }

        super.onPause();
        SafeWebView webView1 = (SafeWebView) findViewById(R.id.webview);
        if (webView1 != null) {
            JsEventDispatcher.dispatch(webView1, "onPause", null, null);
        }
    }

    // 页面销毁
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28858, new Class[0], Void.TYPE);
            return;
        }

        // The WebView is detached from its parent before destroy, since WebView.destroy expects
        // the view to be out of the hierarchy, and super.onDestroy runs only after the WebView is
        // released.
        SafeWebView web = (SafeWebView) findViewById(R.id.webview);
        if (web != null) {
            ViewGroup parent = (ViewGroup) web.getParent();  // 去除parent
            if (parent != null) {
                parent.removeView(web);
            }

            // 释放WebView
            web.removeAllViews();
            web.destroy();
        }
        super.onDestroy();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Shared by the three toolbar buttons registered in initWebView; a click on any other view
        // id does nothing.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28859, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 28859, new Class[]{View.class}, Void.TYPE);
            return;
        }

        SafeWebView webView = (SafeWebView) findViewById(R.id.webview);
        int id = v.getId();
        if (R.id.go_back == id) {
            webView.goBack();
        } else if (R.id.go_forward == id) {
            webView.goForward();
        } else if (R.id.refresh == id) {
            webView.reload();
        }
    }

    // 设置底部是否可见
    private void setBottomTabVisible(boolean visible) {
        // The boolean is packed into a Byte of 1 or 0 for the patch check.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28861, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28861, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        // 底部元素是否可见
        if (visible) {
            findViewById(R.id.bottom_tab).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottom_tab).setVisibility(View.GONE);
        }
    }

    // 页面设置
    public void applyUrlVisibility(String url) {
        // Called at each page start and again in loadPage just before loadUrl. A missing parameter
        // or the value "1" shows an element, and anything else hides it. For
        // ...?titlebarVisible=0&toolbarVisible=1 the title bar is hidden and the bottom tab shown,
        // and with neither parameter both are shown. A URL whose query can't be read is printed
        // and leaves both as they were.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 28854, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 28854, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // 根据url参数设置标题栏、底部是否可见（缺省或为"1"时可见）
        try {
            Uri uri = Uri.parse(url);
            String titlebarVisible = uri.getQueryParameter("titlebarVisible");
            String toolbarVisible = uri.getQueryParameter("toolbarVisible");

            if (isTitlebarVisible(titlebarVisible)) {
                titleBar.setTitleBarVisible(true);
            } else {
                titleBar.setTitleBarVisible(false);
            }

            if (isToolBarVisible(toolbarVisible)) {
                setBottomTabVisible(true);
            } else {
                setBottomTabVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 标题栏可见
    private boolean isTitlebarVisible(String titlebarVisible) {
        // Only an exact "1" counts when the parameter is present, so values such as "true" or
        // "yes" hide the title bar.
        return !PatchProxy.isSupport(new Object[]{titlebarVisible}, this, changeQuickRedirect, false, 28862, new Class[]{String.class}, Boolean.TYPE) ? titlebarVisible == null || titlebarVisible.equals("1") : ((Boolean) PatchProxy.accessDispatch(new Object[]{titlebarVisible}, this, changeQuickRedirect, false, 28862, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }

    // 底部可见
    private boolean isToolBarVisible(String toolbarVisible) {
        // Same rule as isTitlebarVisible, applied to the bottom tab.
        return !PatchProxy.isSupport(new Object[]{toolbarVisible}, this, changeQuickRedirect, false, 28863, new Class[]{String.class}, Boolean.TYPE) ? toolbarVisible == null || toolbarVisible.equals("1") : ((Boolean) PatchProxy.accessDispatch(new Object[]{toolbarVisible}, this, changeQuickRedirect, false, 28863, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }

    // 下载事件
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // An empty URL is ignored, and http URLs ending in m3u8 return without action, as
        // shouldInterceptRequest is where such streams are passed on. Every other download is
        // opened with ACTION_VIEW in whichever app handles the URL.
        if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 28865, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 28865, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("m3u8") && url.startsWith("http")) {
                return;
            }
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    // 页面加载
    static class UrlLoader {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Back reference used only by loadPage to reapply title bar and bottom tab visibility.
         */
        WebViewActivity activity;
        SafeWebView webView;

        public UrlLoader(WebViewActivity activity2, SafeWebView webView2) {
            this.activity = activity2;
            this.webView = webView2;
        }

        // 页面加载核查
        boolean checkUrl(String url) {
            // Picks one of four outcomes and returns true on every branch. An empty URL loads
            // nothing. A portal URL gets login cookies for the portal base and is loaded as is. A
            // URL without the literal &__SAit=1 is loaded with no cookies. The match needs the
            // ampersand, so __SAit=1 as the first query parameter counts as not needing auth.
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29022, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29022, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }

            Logger.log("WebViewActivity.checkUrl, " + url);

            if (TextUtils.isEmpty(url)) {
                // 空地址
                return true;
            } else if (url.startsWith("http://portal.example/cms")) {
                // 公共平台页面
                Logger.log("WebViewActivity.checkUrl,pub platform's page, openRoom directly");
                writeCookie("http://portal.example/cms");
                openUrl(url);
                return true;
            } else if (!url.contains("&__SAit=1")) {
                // 不需要验证的页面
                Logger.log("WebViewActivity.checkUrl,do not need auth, openRoom page directly");
                openUrl(url);
                return true;
            } else {
                // 需要验证的页面
                String authUrl = String.format("%s/content/auth?url=%s", "http://portal.example/cms", URLEncoder.encode(url));
                writeCookie(getHostAndPort(url));
                openUrl(authUrl);
                return true;
            }
        }

        // 页面展示
        private void openUrl(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29023, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29023, new Class[]{String.class}, Void.TYPE);
                return;
            }

            Logger.log("WebViewActivity.openUr,url= " + url);
            // Posting defers the load to the WebView's message queue, so when this runs from
            // shouldOverrideUrlLoading the new loadUrl starts after that callback has returned.
            webView.post(() -> loadPage(url));
        }

        // 写入cookie
        private void writeCookie(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29024, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29024, new Class[]{String.class}, Void.TYPE);
                return;
            }

            // A null or empty URL writes nothing; otherwise cookies are enabled and the cookie
            // string for the URL is logged before and after writing.
            if (!TextUtils.isEmpty(url)) {
                // getCookies
                CookieManager instance = CookieManager.getInstance();
                Logger.log("WebViewActivity.writeCookie before,getCookie: " + instance.getCookie(url));

                // writeCookies
                instance.setAcceptCookie(true);
                // Writes five cookies for the URL: uid, appId, a fixed deviceType of 1, the
                // current time in milliseconds as date, and a token. The token is HashUtil.hash
                // over the text of uid, device id and that same date joined together. For example,
                // uid 42, device id d1 and date 1000 hash the bytes of "42d11000".
                if (!PatchProxy.isSupport(new Object[]{instance, url}, this, changeQuickRedirect, false, 29025, new Class[]{CookieManager.class, String.class}, Void.TYPE)) {
                    if (!(instance == null || TextUtils.isEmpty(url))) {
                        LoginManager loginManager = LoginManager.getInstance();
                        long uid = loginManager.getUid();
                        short appId = loginManager.getAppId();
                        String deviceId = loginManager.getDeviceId();
                        long date = System.currentTimeMillis();
                        String token = HashUtil.hash((uid + deviceId + date).getBytes());
                        instance.setCookie(url, String.format(Locale.ENGLISH, "uid=%d", new Object[]{Long.valueOf(uid)}));
                        instance.setCookie(url, String.format(Locale.ENGLISH, "appId=%d", new Object[]{Short.valueOf(appId)}));
                        instance.setCookie(url, String.format(Locale.ENGLISH, "deviceType=%d", new Object[]{(byte) 1}));
                        instance.setCookie(url, String.format(Locale.ENGLISH, "date=%d", new Object[]{Long.valueOf(date)}));
                        instance.setCookie(url, String.format("token=%s", new Object[]{token}));
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{instance, url}, this, changeQuickRedirect, false, 29025, new Class[]{CookieManager.class, String.class}, Void.TYPE);
                }

                Logger.log("WebViewActivity.writeCookie after,getCookie: " + instance.getCookie(url));
            }
        }

        // 访问地址
        private String getHostAndPort(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29026, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29026, new Class[]{String.class}, String.class);
            }

            URL finalURL = null;
            try {
                finalURL = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (finalURL != null) {
                int port = finalURL.getPort();
                return finalURL.getProtocol() + "://" + finalURL.getHost() + (port == -1 ? "" : ":" + port);
            }
            return null;
        }

        // 设置页面可见性并加载url
        private void loadPage(String url) {
            // Runs as the posted task and skips when there is no WebView or no URL; visibility is
            // applied before loadUrl, so the title bar and bottom tab match the URL even before
            // onPageStarted applies them again.
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29027, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29027, new Class[]{String.class}, Void.TYPE);
                return;
            }

            if (webView != null && !TextUtils.isEmpty(url)) {
                activity.applyUrlVisibility(url);
                webView.loadUrl(url);
            }
        }
    }

    // 重写进度设置
    private final class ChromeCallback extends WebChromeClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ChromeCallback() {
        }

        // 接收标题
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            // An empty or missing page title falls back to the product title passed in the intent.
            if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, 29062, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, title}, this, changeQuickRedirect, false, 29062, new Class[]{WebView.class, String.class}, Void.TYPE);
            } else if (TextUtils.isEmpty(title)) {
                titleBar.setTitle(productTitle);
            } else {
                titleBar.setTitle(title);
            }
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            // Below 100 the bar is shown if hidden and set to the value, and at 100 it is hidden.
            // A load reporting 10, 60 and 100 shows the bar at 10, moves it to 60, then hides it.
            // onCreate starts the bar GONE, so nothing shows before the first report.
            if (PatchProxy.isSupport(new Object[]{view, new Integer(progress)}, this, changeQuickRedirect, false, 29063, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(progress)}, this, changeQuickRedirect, false, 29063, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
        }
    }

    // 是否重写url跳转
    private boolean shouldOverrideUrl(String url) {
        // tel:, mailto: and geo:0,0?q= links go to an external app and return true; if starting it
        // fails, false lets the WebView try the URL itself. Every other URL goes through checkUrl,
        // which returns true and loads it via UrlLoader.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 28866, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 28866, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }

        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        return urlLoader.checkUrl(url);
    }

    // 标题栏点击时关闭页面
    private void onTitleBarClick(View view) {
        // Wired to the title bar's back listener in onCreate; it ends the activity, and onDestroy
        // then releases the WebView.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 28867, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 28867, new Class[]{View.class}, Void.TYPE);
            return;
        }

        finish();
    }
}
