package com.meituan.android.qcsc.business.util;

import android.net.Uri;

import com.meituan.android.qcsc.basesdk.env.EnvManager;

/**
 * The links of the ride pages that take an order: the order's journey page and its bill (the pay
 * page, whose flag asks for auto pay).
 */
public final class UrlFactory {
    public static final Page orderPage = new Page("/order", "orderId", "fromCancel");
    public static final Page payPage = new Page("/pay", "extra_order_id", "extra_auto_pay");

    private UrlFactory() {
    }

    /** A page's link: its path under the ride root, the order's id and a flag (1 or 0). */
    public static final class Page {
        public final String path;
        public final String idKey;
        public final String flagKey;

        Page(String path, String idKey, String flagKey) {
            this.path = path;
            this.idKey = idKey;
            this.flagKey = flagKey;
        }

        public String build(String orderId, boolean flag) {
            EnvManager env = EnvManager.getInstance();
            return Uri.parse(env.getScheme() + "://" + env.getHost() + path).buildUpon()
                    .appendQueryParameter(idKey, orderId)
                    .appendQueryParameter(flagKey, flag ? "1" : "0")
                    .build().toString();
        }
    }
}
