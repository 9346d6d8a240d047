/*
 * Decides whether a web route should be switched to the native page, and whether its data should
 * be fetched ahead of time. Both decisions come from the page address carried in the route's url
 * query parameter. isNeedIntercept and isNeedPreload both call innerNeedIntercept, which checks a
 * clock cutoff, the route path, the inner address's mt_native and host_v_android parameters and
 * the host app version. Every member is static and no state is kept between calls.
 */
package com.meituan.android.lightbox.inter.intercepter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.lightbox.inter.util.LightBoxUtil;
import com.meituan.android.time.SntpClock;

/**
 * 外链UriInterceptor, mt_native参数有值时
 * 拿着host_v_android跟宿主的版本进行比较，判断是否需要进行拦截
 * 带feed_type参数的外链走预请求路线
 */
@Keep
public class OutLinkUriInterceptor {
    public static final String PATH_NATIVE_PAGE = "native";


    //拦截截止时间点(2022-2-17), 之后不再拦截
    public static final long TIME_LIGHTBOX_DEADLINE = 1645027200000L;

    /**
     * Gives the mt_native value a page must carry to be intercepted: "2" for addresses that start
     * with either landing source.html prefix, and "1" for any other address, including a null or
     * empty one.
     */
    private static String getNativeSwitchStr(String url) {
        String switchStr = "1";
        if (!TextUtils.isEmpty(url)) {
            //特征,外链
            if (url.startsWith("https://landing.example/lightbox/source.html") || url.startsWith("https://landing-test.example/lightbox/source.html")) {
                switchStr = "2";
            } else {
                switchStr = "1";
            }

        }
        return switchStr;
    }

    /**
     * 解析url中的Query参数, 解析出错时返回空串
     */
    public static String getQueryParameter(String url, String key) {
        // Starts empty so that a parse failure returns an empty string; a key that is simply
        // absent still gets null from Uri.getQueryParameter, and callers cover that with
        // TextUtils.isEmpty.
        String value = "";
        try {
            Uri uri = Uri.parse(url);
            value = uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // 1.未过截止时间且path为web
    // 2.外链地址中有mt_native参数且mt_native值与外链对应的开关值一致
    // 3.外链 host_v_android字段与宿主版本比较, 结果不为 -1 和 -2 时拦截
    private static boolean innerNeedIntercept(Context context, Uri uri, String path) {
        // Time comes from SntpClock; once it passes TIME_LIGHTBOX_DEADLINE, every route is let
        // through.
        long currentTime = SntpClock.currentTimeMillis();
        if (context == null || uri == null || TextUtils.isEmpty(path) || currentTime > TIME_LIGHTBOX_DEADLINE) {
            return false;
        }

        String url = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(url) || !(path.equals("web"))) {
            return false;
        }

        // Example: an inner address on the landing source.html page with mt_native=2 passes this
        // check, while the same page with mt_native=1, or any other page with mt_native=2, returns
        // false.
        String nativeUrl = OutLinkUriInterceptor.getQueryParameter(url, "mt_native");
        //mt_native与开关值不一致不拦截
        if (TextUtils.isEmpty(nativeUrl) || !nativeUrl.equals(getNativeSwitchStr(url))) {
            return false;
        }
        try {
            String hostVersion = OutLinkUriInterceptor.getQueryParameter(url, "host_v_android");
            if (TextUtils.isEmpty(hostVersion)) {
                return false;
            }
            String versionName = LightBoxUtil.getVersionName(context);
            // compareVersion is called twice with the same arguments; any result other than -1 or
            // -2 allows interception, and an empty host version name never does.
            return !TextUtils.isEmpty(versionName) && LightBoxUtil.compareVersion(versionName, hostVersion) != -1 && LightBoxUtil.compareVersion(versionName, hostVersion) != -2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNeedIntercept(Context context, Uri uri, String path) {
        // Catching Throwable turns any error in the checks into "do not intercept" instead of
        // letting it reach the caller.
        try { boolean isNeedIntercept = innerNeedIntercept(context, uri, path);
            return isNeedIntercept;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 需要拦截或外链带有feed_type参数时, 需要进行预拉取数据
     */

    public static boolean isNeedPreload(Context context, Uri uri, String path) {
        try {

            if (context == null || uri == null) {
                return false;
            }
            String url = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String feedType = OutLinkUriInterceptor.getQueryParameter(url, "feed_type");
            // The feed_type test ignores path and deadline, so an inner address with feed_type is
            // preloaded even when it would not be intercepted.
            return innerNeedIntercept(context, uri, path) || !TextUtils.isEmpty(feedType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getNewPath() {
        return PATH_NATIVE_PAGE;
    }
}
