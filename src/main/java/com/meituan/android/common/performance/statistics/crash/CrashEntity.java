/*
 * Holds one crash record and turns it into a JSON object whose type is "crash". It puts ts and
 * crashId at the top level, the stack text under tags, and the app version and activity name under
 * optionalTags. The setters fill the values before toJson is called.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashEntity extends Entity {

    private String crashActivityName;

    private String appVersion;

    /**
     * Holds seconds, as CrashStatistics sets it, while crashId carries the millisecond time.
     */
    private long ts;

    private String log;

    private String crashId;

    public CrashEntity() {

    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCrashActivityName() {
        return crashActivityName;
    }

    public String getCrashId() {
        return crashId;
    }

    public String getLog() {
        return log;
    }

    public long getTs() {
        return ts;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCrashActivityName(String crashActivityName) {
        this.crashActivityName = crashActivityName;
    }

    public void setCrashId(String crashId) {
        this.crashId = crashId;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }


    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", "crash");
            result.put("ts", getTs());
            result.put("crashId", getCrashId());
            JSONObject tmp = new JSONObject();
            // With Android's org.json, putting a null value removes the key instead of failing, so
            // a null log gives an empty tags object.
            tmp.put("log", getLog());
            result.put("tags", tmp);
            tmp = new JSONObject();
            tmp.put("versionName", getAppVersion());
            tmp.put("activityName", getCrashActivityName());
            result.put("optionalTags", tmp);
        } catch (JSONException e) {
            // do nothing
        }
        // If a put throws, the object comes back holding only the keys added before it.
        return result;
    }

}
