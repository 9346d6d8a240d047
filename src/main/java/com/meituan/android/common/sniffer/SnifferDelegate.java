/*
 * A singleton SnifferApi facade that routes every convenience overload down to reportWithExtra or
 * reportWithExtraWeight, which forward to whatever implementation the static delegate field
 * currently holds. The delegate starts as a SnifferNoOp instance and is replaced by Sniffer.init
 * with a SnifferReporter, so reports sent before that go to the no-op object. Separately, init
 * stores an application context in ContextHolder and initializes BabelManager, at most once.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;

import com.meituan.android.common.babel.BabelManager;

import java.util.Map;

public final class SnifferDelegate implements SnifferApi {

    /**
     * Volatile so that report calls on any thread see the SnifferReporter assigned in
     * Sniffer.init.
     */
    public static volatile SnifferApi delegate = new SnifferNoOp();
    public static final SnifferDelegate INSTANCE = new SnifferDelegate();
    public static volatile boolean initialized = false;

    public static void init(final Context context) {
        // A second call returns here, so ContextHolder and BabelManager are set up only by the
        // first caller.
        if (initialized) {
            return;
        }
        initialized = true;

        // Falls back to the passed context only when getApplicationContext returns null.
        Context initContext = context;
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            initContext = applicationContext;
        }
        ContextHolder.get().init(initContext);
        BabelManager.init(initContext, "sniffer", "YOUR_BABEL_APP_KEY");// 初始化 BabelManager
    }

    @Override
    public void reportSimple(String business, String module, String type) {
        reportWithTag(business, module, type, null);
    }

    @Override
    public void reportWithTag(String business, String module, String type, String tag) {
        reportWithWeight(business, module, type, tag, 1);
    }

    @Override
    public void reportWithDetail(String business, String module, String type, String describe, String tag) {
        // Defaults the weight to 1.
        reportWithDetail(business, module, type, describe, tag, 1);
    }

    public void reportWithWeight(String business, String module, String type, String tag, long weight) {
        reportWithExtraMap(business, module, type, tag, weight, null);
    }

    public void reportWithExtraMap(String business, String module, String type, String tag, long weight, Map<String, String> customFields) {
        // Supplies an empty pageName, so this chain ends in the non-describe path.
        reportWithExtraWeight(business, module, "", type, tag, weight, customFields);
    }

    public void reportWithDetail(String business, String module, String type, String describe, String tag, long weight) {
        reportWithDetailMap(business, module, type, describe, tag, weight, null);
    }

    public void reportWithDetailMap(String business, String module, String type, String describe, String tag, long weight, Map<String, String> customFields) {
        reportWithExtra(business, module, "", type, describe, tag, weight, customFields);
    }

    @Override
    public void reportWithExtra(String business, String module, String pageName, String type, String describe, String tag, long weight, Map<String, String> customFields) {
        // Guards against the delegate field having been set to null.
        if (delegate != null) {
            delegate.reportWithExtra(business, module, pageName, type, describe, tag, weight, customFields);
        }
    }

    @Override
    public void reportWithExtraWeight(String business, String module, String pageName, String type, String describe, long weight, Map<String, String> customFields) {
        if (delegate != null) {
            delegate.reportWithExtraWeight(business, module, pageName, type, describe, weight, customFields);
        }
    }

    private SnifferDelegate(){}

    /**
     * Exposes the singleton through the BaseSnifferApi type.
     */
    public static BaseSnifferApi getInstance(){
        return INSTANCE;
    }
}
