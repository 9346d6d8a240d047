/*
 * Sends a perception log event for a badge the first time it is shown. onFirstShow moves the work
 * off the main thread through the MagicApi executor. reportLifecycle then builds a ReportInfo of
 * business fields and logs it to Babel under "sak_magic_layer". It also echoes the event to the
 * local logger, but only in debug builds or on the internal-test channel.
 */
package com.sankuai.magicpage.perception;

import android.os.Looper;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.babel.Babel;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.api.MagicApi;
import com.sankuai.magicpage.core.perception.LayerLifecycle;
import com.sankuai.magicpage.util.MagicLogger;
import com.sankuai.magicpage.util.MagicMetricsRecorder;
import com.sankuai.meituan.BuildConfigFlags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 徽标感知埋点Lifecycle
 */
public class BadgeLayerLifecycle extends LayerLifecycle {


    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeAreaType {
    }

    /**
     * Set once by the constructor and reported as "areaName"; the controller passes it through
     * without checking, so it can be null or empty.
     */
    public String areaName;

    public BadgeLayerLifecycle(String key, String tag, String name, String areaName) {
        super(key, tag, name);
        this.areaName = areaName;
    }

    /**
     * Off the main thread, the report runs synchronously on the caller's thread instead of being
     * queued.
     */
    @Override
    public void onFirstShow() {
        // 主线程上切到后台线程上报
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MagicApi.getInstance().getExecutor().execute(() -> reportLifecycle());
        } else {
            reportLifecycle();
        }
    }

    /**
     * The Babel payload has a single "lifecycle" entry holding the ReportInfo's string form.
     * timeline is left empty, "common" is always false and "detailType" is always "tag".
     * resourceName and pageKey come from the tag and name given to the base class.
     */
    public final void reportLifecycle() {
        Map<String, Object> map = new HashMap<>();
        MagicMetricsRecorder.ReportInfo reportInfo = new MagicMetricsRecorder.ReportInfo();
        reportInfo.timeline = new HashMap<>();
        reportInfo.business = new HashMap<>();
        reportInfo.business.put("launchId", MagicPage.getInstance().getLaunchId());
        reportInfo.business.put("type", getKey());
        reportInfo.business.put("common", false);
        reportInfo.business.put("resourceName", getTag());
        reportInfo.business.put("pageKey", getName());
        reportInfo.business.put("detailType", "tag");
        reportInfo.business.put("areaName", getAreaName());

        map.put("lifecycle", reportInfo.toString());
        Babel.log("sak_magic_layer", "", map);
        if (BuildConfigFlags.isDebug || "meituaninternaltest".equals(AppBaseInfo.channel)) {
            MagicLogger.log("sak_magic_layer", "感知监控：values: " + map.toString());
        }
    }

    public String getAreaName() {
        return areaName;
    }
}
