/*
 * Keeps a process-wide on/off switch for PDF support that is fed by the Horn config key
 * titans_content_provider. registerHorn passes one callback both to the cache read and to the
 * update subscription, and each successful non-empty response sets enabled to the inverse of its
 * forbidden field. isPdfSupported is false while the switch is off and otherwise defers to
 * UrlUtils.
 */
package com.sankuai.titans.adapter.base.observers.top;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.titans.protocol.utils.GsonProvider;
import com.sankuai.titans.protocol.utils.UrlUtils;

public class PdfObserverSwitch {

    /**
     * Starts true, so PDF support stays on until a config response marks it forbidden.
     */
    public static boolean enabled = true;

    public static boolean isPdfSupported(Context context, String originUrl) {
        if (!enabled) {
            return false;
        }
        return UrlUtils.isSupported(context, originUrl);
    }

    public static void registerHorn() {
        final HornCallback callback = new HornCallback() {

            @Override
            public void onChanged(boolean success, String response) {
                // A failed or empty response changes nothing and leaves the previous value in
                // force.
                if (success && !TextUtils.isEmpty(response)) {
                    PdfSwitchConfig pdfSwitchConfig = GsonProvider
                            .get().fromJson(response, PdfSwitchConfig.class);
                    PdfObserverSwitch.setEnabled(!PdfSwitchConfig.isForbidden(pdfSwitchConfig));
                }
            }
        };
        Horn.accessCache("titans_content_provider", callback);
        Horn.register("titans_content_provider", callback);
    }

    public static boolean setEnabled(boolean enabled) {
        PdfObserverSwitch.enabled = enabled;
        return enabled;
    }

    public static class PdfSwitchConfig {

        @SerializedName("forbidden")
        @Expose
        public boolean forbidden;

        public static boolean isForbidden(PdfSwitchConfig source) {
            return source.forbidden;
        }
    }

}
