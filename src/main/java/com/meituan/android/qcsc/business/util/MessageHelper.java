package com.meituan.android.qcsc.business.util;

import android.content.Context;

import com.meituan.android.phoenix.atom.utils.DebugUtils;

/**
 * The links that the ride pages' messages lead to: the order's page, the help center and the ride
 * web pages (on the app's web host), and the review app's entry.
 */
public final class MessageHelper {
    /** The ride web pages' host, under the two names the pages read it by. */
    public static final MessageHelper instance = new MessageHelper();
    public static final MessageHelper hostConfig = instance;

    private MessageHelper() {
    }

    public String getBaseUrl(Context context) {
        return DebugUtils.knbHost;
    }

    public String getHost(Context context) {
        return getBaseUrl(context);
    }

    public static final class MessageTemplate {
        private MessageTemplate() {
        }

        public static String getOrderUrl(String orderId) {
            return UrlFactory.orderPage.build(orderId, false);
        }

        /** The page that tells what the emergency help does. */
        public static String getFunctionDescription() {
            return getWebUrl("/cab/emergency/description");
        }

        public static String getHelpCenterUrl() {
            return getWebUrl("/cab/help");
        }

        public static String getWebUrl(String path) {
            return DebugUtils.knbHost + path;
        }
    }

    public static final class DianpingHelper {
        private DianpingHelper() {
        }

        public static String getUrl() {
            return "reviewapp://home";
        }
    }
}
