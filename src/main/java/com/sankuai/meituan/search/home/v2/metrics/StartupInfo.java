/*
 * Builds a record of search-page startup timings and of whether the page opened cold or hot, from
 * one of three inputs: an Intent's extras, a Bundle, or the parameters carried by a search
 * request. Both parse overloads wrap their input in a ParamSource and pass it to
 * parseStartupInfoInner. That method reads the click time, the token and the parameter-handling
 * cost, then checks the static startupMetricsTokens set: an unseen token means a cold start and
 * the T2/T3 step times are read, while a seen token means a hot start and those times are set to
 * -1. parseFromRetrofitParams reads the same values from request parameters and copies the start
 * mode as sent instead of checking the set. A missing or rejected number becomes -1, and a null
 * input returns the shared UNKNOW instance.
 */
package com.sankuai.meituan.search.home.v2.metrics;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.performance.SearchRetrofitParams;
import com.sankuai.meituan.search.performance.requestmonitor.RequestMonitor;
import com.sankuai.meituan.search.result2.utils.SearchHashSet;
import com.sankuai.meituan.search.utils.NumberUtils;

import java.util.HashMap;
import java.util.Set;

@Keep
public class StartupInfo {
    /**
     * Extra keys for the T2 and T3 step finish timestamps; they are read only on the cold path of
     * parseStartupInfoInner.
     */
    public static final String COLD_START_UP_STEP_T2 = "T2";
    public static final String COLD_START_UP_STEP_T3 = "T3";
    /**
     * Extra key for the token that identifies one startup; parseStartupInfoInner looks it up in
     * startupMetricsTokens to choose between a cold and a hot start.
     */
    public static final String COLD_START_UP_METRICS_TOKEN = "startup_metrics_token";
    public static final String COLD_START_UP_HANDLE_PARAMS_COST_TIME = "handleParamsCostTime";
    /**
     * Patch hook checked at the top of each method here; when PatchProxy reports a redirect, the
     * dispatched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 已记录的启动采集token，如果已存在则为热启动，否则为冷启动
     */
    public static Set<String> startupMetricsTokens = new SearchHashSet<>();
    /**
     * 时间戳：搜索框被点击的时间，基于系统启动后的时间（elapsedRealtime）
     */
    public static final String SEARCH_CLICK_INPUT_BOX_START_TIME = "search_click_input_box_start_time";
    /**
     * clickInputBoxTime的偏移时间
     */
    public long clickInputBoxOffsetTime;
    /**
     * Milliseconds between the T2 or T3 timestamp and the moment of parsing, or -1 when the
     * timestamp is absent or rejected, or when the start was hot.
     */
    public long stepT2FinishOffsetTime;
    public long stepT3FinishOffsetTime;
    /**
     * Token of this startup on a cold start, and "UNKNOW" on a hot start or when no non-empty
     * token was supplied.
     */
    public String startupMetricsToken;
    /**
     * 热启动:hot,冷启动:cold
     */
    public String searchStartMode;
    /**
     * Cost value taken as sent, without conversion, or -1 when it is absent or rejected.
     */
    public long handleParamsCostTime;
    /**
     * Raw elapsedRealtime timestamps as received; each matching OffsetTime field holds how long
     * before the parse that timestamp was taken.
     */
    public long clickInputBoxTime;
    public long stepT2FinishTime;
    public long stepT3FinishTime;

    /**
     * Reads startup data from the launch Intent's extras through an anonymous ParamSource. With
     * needRecordToken false the token is checked but not stored, so a later parse of the same
     * intent still reports a cold start.
     */
    public static StartupInfo parse(Intent launchIntent, boolean needRecordToken) {
        if (PatchProxy.isSupport(new Object[]{launchIntent, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14025827)) {
            return (StartupInfo) PatchProxy.accessDispatch(new Object[]{launchIntent, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14025827);
        }
        // A null intent yields the single shared UNKNOW object rather than a fresh instance, so
        // its fields are shared by every such caller.
        if (launchIntent == null) {
            return UNKNOW;
        }
        return parseStartupInfoInner(new ParamSource() {
            @Override
            public boolean hasKey(String key) {
                return launchIntent.hasExtra(key);
            }

            @Override
            public long getLong(String key, long defaultValue) {
                return launchIntent.getLongExtra(key, defaultValue);
            }

            @Override
            public String getString(String key) {
                return launchIntent.getStringExtra(key);
            }
        }, needRecordToken);
    }

    /**
     * Rebuilds startup data from a search request's parameters, where values travel as strings
     * under metrics_ keys. The start mode is copied from metrics_searchStartMode rather than
     * derived, and startupMetricsTokens is neither read nor changed.
     */
    public static StartupInfo parseFromRetrofitParams(SearchRetrofitParams retrofitParams) {
        if (PatchProxy.isSupport(new Object[]{retrofitParams}, null, changeQuickRedirect, 555507)) {
            return (StartupInfo) PatchProxy.accessDispatch(new Object[]{retrofitParams}, null, changeQuickRedirect, 555507);
        }
        if (retrofitParams == null) {
            return UNKNOW;
        }
        StartupInfo startupInfo = new StartupInfo();
        // The string map comes from RequestMonitor for this request, so every number below goes
        // through NumberUtils.parseLong.
        HashMap<String, String> keyValueMap = RequestMonitor.getInstance().getRequestParams(retrofitParams.request);
        long time;
        if (keyValueMap.containsKey("metrics_searchStartMode")) {
            startupInfo.searchStartMode = keyValueMap.get("metrics_searchStartMode");
        } else {
            startupInfo.searchStartMode = "UNKNOW";
        }
        if (keyValueMap.containsKey("startup_metrics_token")) {
            startupInfo.startupMetricsToken = keyValueMap.get("startup_metrics_token");
        } else {
            startupInfo.startupMetricsToken = "UNKNOW";
        }
        if (keyValueMap.containsKey("metrics_clickInputBoxTime")) {
            time = NumberUtils.parseLong(keyValueMap.get("metrics_clickInputBoxTime"));
            // On this path 0 and below count as missing. A positive timestamp t gives an offset of
            // now minus t: for example, a click at 48,800 ms read at 50,000 ms gives 1,200.
            if (time > 0) {
                startupInfo.clickInputBoxOffsetTime = SystemClock.elapsedRealtime() - time;
                startupInfo.clickInputBoxTime = time;
            } else {
                startupInfo.clickInputBoxOffsetTime = -1L;
                startupInfo.clickInputBoxTime = -1L;
            }
        } else {
            startupInfo.clickInputBoxOffsetTime = -1L;
            startupInfo.clickInputBoxTime = -1L;
        }
        if (keyValueMap.containsKey("metrics_stepT2FinishTime")) {
            time = NumberUtils.parseLong(keyValueMap.get("metrics_stepT2FinishTime"));
            if (time > 0) {
                startupInfo.stepT2FinishOffsetTime = SystemClock.elapsedRealtime() - time;
                startupInfo.stepT2FinishTime = time;
            } else {
                startupInfo.stepT2FinishOffsetTime = -1L;
                startupInfo.stepT2FinishTime = -1L;
            }
        } else {
            startupInfo.stepT2FinishOffsetTime = -1L;
            startupInfo.stepT2FinishTime = -1L;
        }
        if (keyValueMap.containsKey("metrics_stepT3FinishTime")) {
            time = NumberUtils.parseLong(keyValueMap.get("metrics_stepT3FinishTime"));
            if (time > 0) {
                startupInfo.stepT3FinishOffsetTime = SystemClock.elapsedRealtime() - time;
                startupInfo.stepT3FinishTime = time;
            } else {
                startupInfo.stepT3FinishOffsetTime = -1L;
                startupInfo.stepT3FinishTime = -1L;
            }
        } else {
            startupInfo.stepT3FinishOffsetTime = -1L;
            startupInfo.stepT3FinishTime = -1L;
        }
        if (keyValueMap.containsKey("metrics_handleParamsCostTime")) {
            time = NumberUtils.parseLong(keyValueMap.get("metrics_handleParamsCostTime"));
            // Zero is rejected here, whereas parseStartupInfoInner keeps a cost of 0.
            if (time > 0) {
                startupInfo.handleParamsCostTime = time;
            } else {
                startupInfo.handleParamsCostTime = -1;
            }
        } else {
            startupInfo.handleParamsCostTime = -1;
        }
        return startupInfo;
    }

    /**
     * Shared parsing for both parse overloads, so Intent and Bundle inputs follow the same rules.
     * Each value is guarded by hasKey, and the -1 default passed to getLong doubles as the
     * rejected marker.
     */
    private static StartupInfo parseStartupInfoInner(ParamSource paramSource, boolean needRecordToken) {
        if (PatchProxy.isSupport(new Object[]{paramSource, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12361350)) {
            return (StartupInfo) PatchProxy.accessDispatch(new Object[]{paramSource, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12361350);
        }
        StartupInfo startupInfo = new StartupInfo();
        long time;
        if (paramSource.hasKey(SEARCH_CLICK_INPUT_BOX_START_TIME)) {
            time = paramSource.getLong(SEARCH_CLICK_INPUT_BOX_START_TIME, -1L);
            // Here 0 is accepted as a timestamp, and only negative values are rejected.
            if (time > -1) {
                startupInfo.clickInputBoxTime = time;
                startupInfo.clickInputBoxOffsetTime = SystemClock.elapsedRealtime() - time;
            } else {
                startupInfo.clickInputBoxTime = -1L;
                startupInfo.clickInputBoxOffsetTime = -1L;
            }
        } else {
            startupInfo.clickInputBoxTime = -1L;
            startupInfo.clickInputBoxOffsetTime = -1L;
        }

        // Starts as "UNKNOW", so a missing or empty token still acts as a token. The first such
        // launch is cold and, once recorded, every later token-less launch is hot.
        String startupMetricsToken = "UNKNOW";
        if (paramSource.hasKey(COLD_START_UP_METRICS_TOKEN)) {
            String token = paramSource.getString(COLD_START_UP_METRICS_TOKEN);
            if (!TextUtils.isEmpty(token)) {
                startupMetricsToken = token;
            }
        }

        if (paramSource.hasKey(COLD_START_UP_HANDLE_PARAMS_COST_TIME)) {
            time = paramSource.getLong(COLD_START_UP_HANDLE_PARAMS_COST_TIME, -1L);
            if (time > -1) {
                startupInfo.handleParamsCostTime = time;
            } else {
                startupInfo.handleParamsCostTime = -1L;
            }
        } else {
            startupInfo.handleParamsCostTime = -1L;
        }

        // An unseen token marks a cold start. The token is added before the step times are read,
        // and only when needRecordToken is true; otherwise the same token reports cold again on
        // the next call.
        if (!startupMetricsTokens.contains(startupMetricsToken)) {
            if (needRecordToken) {
                startupMetricsTokens.add(startupMetricsToken);
            }
            if (paramSource.hasKey(COLD_START_UP_STEP_T2)) {
                time = paramSource.getLong(COLD_START_UP_STEP_T2, -1L);
                if (time > -1) {
                    startupInfo.stepT2FinishTime = time;
                    startupInfo.stepT2FinishOffsetTime = SystemClock.elapsedRealtime() - time;
                } else {
                    startupInfo.stepT2FinishTime = -1L;
                    startupInfo.stepT2FinishOffsetTime = -1L;
                }
            } else {
                startupInfo.stepT2FinishTime = -1L;
                startupInfo.stepT2FinishOffsetTime = -1L;
            }
            if (paramSource.hasKey(COLD_START_UP_STEP_T3)) {
                time = paramSource.getLong(COLD_START_UP_STEP_T3, -1L);
                // T3 needs a value above 0, while T2 above also accepts 0.
                if (time > 0) {
                    startupInfo.stepT3FinishTime = time;
                    startupInfo.stepT3FinishOffsetTime = SystemClock.elapsedRealtime() - time;
                } else {
                    startupInfo.stepT3FinishTime = -1L;
                    startupInfo.stepT3FinishOffsetTime = -1L;
                }
            } else {
                startupInfo.stepT3FinishTime = -1L;
                startupInfo.stepT3FinishOffsetTime = -1L;
            }
            startupInfo.startupMetricsToken = startupMetricsToken;
            startupInfo.searchStartMode = "cold";
        } else {
            startupInfo.startupMetricsToken = "UNKNOW";
            startupInfo.searchStartMode = "hot";
            startupInfo.stepT2FinishTime = -1L;
            startupInfo.stepT2FinishOffsetTime = -1L;
            startupInfo.stepT3FinishTime = -1L;
            startupInfo.stepT3FinishOffsetTime = -1L;
        }

        return startupInfo;
    }

    /**
     * Bundle counterpart of parse(Intent, boolean), using the same keys and rules, with
     * containsKey standing in for hasExtra.
     */
    public static StartupInfo parse(Bundle launchIntent, boolean needRecordToken) {
        if (PatchProxy.isSupport(new Object[]{launchIntent, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4694885)) {
            return (StartupInfo) PatchProxy.accessDispatch(new Object[]{launchIntent, new Byte(needRecordToken ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4694885);
        }
        if (launchIntent == null) {
            return UNKNOW;
        }
        return parseStartupInfoInner(new ParamSource() {
            @Override
            public boolean hasKey(String key) {
                return launchIntent.containsKey(key);
            }

            @Override
            public long getLong(String key, long defaultValue) {
                return launchIntent.getLong(key, defaultValue);
            }

            @Override
            public String getString(String key) {
                return launchIntent.getString(key);
            }
        }, needRecordToken);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15274423)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15274423);
        }
        return "StartupInfo{" +
                "clickInputBoxOffsetTime=" + clickInputBoxOffsetTime +
                ", stepT2FinishOffsetTime=" + stepT2FinishOffsetTime +
                ", stepT3FinishOffsetTime=" + stepT3FinishOffsetTime +
                ", startupMetricsToken='" + startupMetricsToken + '\'' +
                ", searchStartMode='" + searchStartMode + '\'' +
                ", handleParamsCostTime=" + handleParamsCostTime +
                ", clickInputBoxTime=" + clickInputBoxTime +
                ", stepT2FinishTime=" + stepT2FinishTime +
                ", stepT3FinishTime=" + stepT3FinishTime +
                '}';
    }


    /**
     * Common read access to Intent extras and Bundle values, giving parseStartupInfoInner a single
     * code path; hasKey is checked before each getLong or getString.
     */
    public interface ParamSource {
        boolean hasKey(String key);

        long getLong(String key, long defaultValue);

        String getString(String key);
    }

    /**
     * Fallback for null input: all times are -1 and both strings are "UNKNOW". It is built once in
     * the static block and returned as the same object every time.
     */
    public static final StartupInfo UNKNOW;

    static {
        UNKNOW = new StartupInfo();
        UNKNOW.startupMetricsToken = "UNKNOW";
        UNKNOW.searchStartMode = "UNKNOW";
        UNKNOW.clickInputBoxOffsetTime = -1;
        UNKNOW.stepT2FinishOffsetTime = -1;
        UNKNOW.stepT3FinishOffsetTime = -1;
        UNKNOW.handleParamsCostTime = -1;
        UNKNOW.clickInputBoxTime = -1;
        UNKNOW.stepT2FinishTime = -1;
        UNKNOW.stepT3FinishTime = -1;
    }

}
