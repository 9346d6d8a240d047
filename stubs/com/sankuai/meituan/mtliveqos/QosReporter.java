// Stand-in for the live QoS SDK's reporter: its upload service is not rebuilt, so events and
// errors go to the log service under "mtlive_qos".
package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.sankuai.meituan.mtliveqos.statistic.LogData;
import com.sankuai.meituan.mtliveqos.statistic.QosBaseInfo;
import com.sankuai.meituan.mtliveqos.statistic.QosErrorInfo;
import com.sankuai.meituan.mtliveqos.statistic.QosEventInfo;

import java.util.HashMap;
import java.util.Map;

public final class QosReporter {
    private QosReporter() {
    }

    public static void reportEvent(Context context, QosBaseInfo base, QosEventInfo event, Map<String, String> extra) {
        Map<String, Object> tags = tags(base, extra);
        tags.put("action", event.action);
        tags.put("tag", event.tag);
        Babel.log("mtlive_qos", event.message, tags);
    }

    public static void reportError(Context context, QosBaseInfo base, QosErrorInfo error, Map<String, String> extra) {
        Map<String, Object> tags = tags(base, extra);
        tags.put("code", error.code);
        tags.put("category", error.category);
        Babel.log("mtlive_qos", error.message, tags);
    }

    /** A stream's statistics: numbers and texts by name. */
    public static void report(Context context, LogData data, Map<String, Float> values, Map<String, String> texts, Map<String, String> extra) {
        Map<String, Object> tags = new HashMap<>();
        if (extra != null) {
            tags.putAll(extra);
        }
        tags.putAll(values);
        tags.putAll(texts);
        tags.put("streamType", String.valueOf(data.streamType));
        tags.put("sdkType", String.valueOf(data.sdkType));
        tags.put("sdkVersion", data.sdkVersion);
        Babel.log("mtlive_qos", data.logType, tags);
    }

    private static Map<String, Object> tags(QosBaseInfo base, Map<String, String> extra) {
        Map<String, Object> tags = new HashMap<>();
        if (extra != null) {
            tags.putAll(extra);
        }
        tags.put("role", String.valueOf(base.role));
        tags.put("sdkType", String.valueOf(base.sdkType));
        tags.put("id", base.id);
        tags.put("sdkVersion", base.sdkVersion);
        return tags;
    }
}
