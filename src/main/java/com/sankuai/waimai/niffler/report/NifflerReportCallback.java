package com.sankuai.waimai.niffler.report;

import android.app.Activity;

import java.util.Map;

/**
 * The host app's side of the ad SDK's reports: told when an ad page is shown and of each point
 * reported from it.
 */
public interface NifflerReportCallback {
    void onPageShown(Activity page);

    void onReport(String event, Activity page, Map<String, Object> extraInfo);
}
