package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analysis SDK's analyzer: the backend that MtAnalyzer feeds.
 */
public interface Analyzer {

    interface AnalyzerFactory {
        Analyzer getAnalyzer(Context context);
    }

    void reportInfo(Map<String, Object> info, String type);

    void logEvent(String name, Map<String, Object> values);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
