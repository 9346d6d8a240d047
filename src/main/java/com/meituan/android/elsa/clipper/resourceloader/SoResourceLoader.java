/*
 * Makes sure the native library is loaded through the ElsaSoLoader singleton and passes the
 * outcome to an optional listener. If the library is already loaded, the listener gets its path at
 * once and no metric is reported. Otherwise loading starts, and either result is logged,
 * forwarded, and reported as the metric "elsaclipper_downloadso". Each report carries the
 * milliseconds since the call and a RESULT tag.
 */
package com.meituan.android.elsa.clipper.resourceloader;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.utils.MetricsReporter;
import com.meituan.elsa.intf.resource.ResourceLoadListener;
import com.meituan.elsa.soloader.ElsaSoLoader;

import java.util.HashMap;
import java.util.Map;

public class SoResourceLoader {

    public static void loadSo(final Context context, final ResourceLoadListener listener) {
        if (ElsaSoLoader.getInstance().isLoaded()) {
            if (listener != null) {
                listener.onLoadSuccess(ElsaSoLoader.getInstance().getLibPath());
            }
            return;
        }
        // Taken before load starts, so the reported duration covers the whole load up to the
        // callback.
        final long start = System.currentTimeMillis();
        ElsaSoLoader.getInstance().load(new ResourceLoadListener() {
            @Override
            public void onLoadFail(String errorMsg) {
                ElsaLogger.error("ElsaClipper_", "SoResourceLoader",
                    "library load failed:" + errorMsg);
                if (listener != null) {
                    listener.onLoadFail(errorMsg);
                }
                // Capacity 2 is enough for the single RESULT tag.
                Map<String, String> tags = new HashMap<>(2);
                // RESULT is "1" for a failed load and "0" for a successful one.
                tags.put("RESULT", String.valueOf(1));
                MetricsReporter.getInstance(context).report("elsaclipper_downloadso", System.currentTimeMillis() - start, tags);
            }

            @Override
            public void onLoadSuccess(String libPath) {
                ElsaLogger.info("ElsaClipper_", "SoResourceLoader",
                    "library load success:" + libPath);
                if (listener != null) {
                    listener.onLoadSuccess(libPath);
                }

                Map<String, String> tags = new HashMap<>(2);
                tags.put("RESULT", String.valueOf(0));
                MetricsReporter.getInstance(context).report("elsaclipper_downloadso", System.currentTimeMillis() - start, tags);
            }
        });
    }
}
