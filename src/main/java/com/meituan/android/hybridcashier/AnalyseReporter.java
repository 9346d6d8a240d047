package com.meituan.android.hybridcashier;

import android.app.Activity;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Collections;
import java.util.Map;

/**
 * The hybrid cashier's analytics: a page's event goes to the pay channel under the page it was
 * raised on; the hybrid state is kept as the channel's tag, so later events carry it.
 */
public final class AnalyseReporter {
    public static final String CHANNEL = "pay";
    public static final String TAG_HYBRID_CASHIER = "hybrid_cashier";

    private AnalyseReporter() {
    }

    public static void reportAnalyse(String bid, Activity activity, Map<String, Object> values) {
        Statistics.getChannel(CHANNEL).writeModelClick(AppUtil.generatePageInfoKey(activity), bid, values, null);
    }

    public static void reportHybridStatus(String hybridStatus) {
        Statistics.getChannel(CHANNEL).updateTag(TAG_HYBRID_CASHIER,
                Collections.<String, Object>singletonMap("hybridStatus", hybridStatus));
    }
}
