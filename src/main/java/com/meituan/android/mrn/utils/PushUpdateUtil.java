/*
 * Watches the Horn config key "mrn_push_update_android" and reacts each time its value changes. On
 * a change, the JSON payload is read into Config through the shared Gson; a positive startTime
 * gives the seconds elapsed since then, which MonitorReporter records as "MRNHornConfigCostTime".
 * Whatever the payload, a changed callback then clears any pending message 1002 on UpdateHandler
 * and posts a new one 5 seconds later. init must run with a Context before any callback arrives.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.mrn.monitor.MonitorReporter;
import com.meituan.android.mrn.monitor.MonitorTimingHelper;
import com.meituan.android.mrn.update.UpdateHandler;
import com.meituan.android.time.TimeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushUpdateUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single Gson shared by all callbacks, built once when the class loads.
     */
    private static Gson gson;

    static {
        // The static block also passes through PatchProxy; with no redirect it simply creates
        // gson.
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2dbd767b922d47ada2cbea33993b41c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            gson = new Gson();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2dbd767b922d47ada2cbea33993b41c7", new Class[0], Void.TYPE);
        }
    }

    public PushUpdateUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a877525c83174889f196b009d52cbd9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a877525c83174889f196b009d52cbd9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Parses value through parseLongOrDefault with 0 as the fallback, so a blank or non-numeric
     * string yields 0.
     */
    public static long parseStartTime(String value, long defaultValue) {
        return parseLongOrDefault(value, 0L);
    }

    private static long parseLongOrDefault(String value, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{value, new Long(defaultValue)}, null, changeQuickRedirect, true, "d3d382de36b3ca6faa47ab10416a2722", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{value, new Long(defaultValue)}, null, changeQuickRedirect, true, "d3d382de36b3ca6faa47ab10416a2722", new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        // Returns defaultValue for null or empty input, for input that is blank after trimming,
        // and whenever parsing throws; for example "  42 " gives 42, while "abc" or a number
        // beyond the long range throws NumberFormatException, which is caught, and gives
        // defaultValue.
        long result = defaultValue;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        String trim = value.trim();
        try {
            return TextUtils.isEmpty(trim) ? result : Long.parseLong(trim);
        } catch (Exception e) {
            return result;
        }
    }

    public static Gson getGson() {
        return gson;
    }

    @Keep
    private static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String startTime;

        public Config() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9862221a4e4bcb5f84490131fb02d51b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9862221a4e4bcb5f84490131fb02d51b", new Class[0], Void.TYPE);
        }

        public String getStartTime() {
            return this.startTime;
        }
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "24dbfc18d1203cdc5ff3f87ceb8a516e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "24dbfc18d1203cdc5ff3f87ceb8a516e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Horn is initialised with the Context before the callback is registered on the config
        // key.
        Horn.init(context);
        Horn.register("mrn_push_update_android", new com.meituan.android.common.horn.HornCallback() { // from class: com.meituan.android.mrn.utils.PushUpdateUtil.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.common.horn.HornCallback
            public final void onChanged(boolean changed, String json) {
                if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), json}, this, changeQuickRedirect, false, "e2672825e2e48e37f3dbc4af1e9a1e14", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), json}, this, changeQuickRedirect, false, "e2672825e2e48e37f3dbc4af1e9a1e14", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // When changed is false nothing runs, not even the rescheduling below.
                if (changed) {
                    if (!TextUtils.isEmpty(json)) {
                        // Any Throwable from parsing or reporting is swallowed, so a bad payload
                        // still reaches the rescheduling step.
                        try {
                            Config config = PushUpdateUtil.getGson().fromJson(json, Config.class);
                            if (!(config == null || TextUtils.isEmpty(config.getStartTime()))) {
                                long parseStartTime = PushUpdateUtil.parseStartTime(config.getStartTime(), 0L);
                                // startTime must be in milliseconds and above 0; for example a
                                // startTime of 10000 read when the clock shows 25500 gives (25500
                                // - 10000) / 1000 = 15 seconds, the integer division dropping the
                                // remainder.
                                if (parseStartTime > 0) {
                                    // seconds elapsed since the pushed start time
                                    long costTime = (TimeProvider.currentTimeMillis() - parseStartTime) / 1000;
                                    MonitorReporter reporter = MonitorReporter.getInstance();
                                    if (PatchProxy.isSupport(new Object[]{new Long(costTime)}, reporter, MonitorReporter.changeQuickRedirect, false, "86ac0f657aceb2aa5d6b96d0535ea1f5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{new Long(costTime)}, reporter, MonitorReporter.changeQuickRedirect, false, "86ac0f657aceb2aa5d6b96d0535ea1f5", new Class[]{Long.TYPE}, Void.TYPE);
                                    } else {
                                        try {
                                            // A failure while reporting is logged under
                                            // MonitorReporter.TAG rather than thrown, so the
                                            // callback goes on.
                                            reporter.reportCostTime("MRNHornConfigCostTime", costTime);
                                        } catch (Exception e) {
                                            Log.e(MonitorReporter.TAG, e.getMessage(), e);
                                        }
                                    }
                                    if (PatchProxy.isSupport(new Object[]{new Long(costTime)}, null, MonitorTimingHelper.changeQuickRedirect, true, "c1671634674945edba6317343babd554", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{new Long(costTime)}, null, MonitorTimingHelper.changeQuickRedirect, true, "c1671634674945edba6317343babd554", new Class[]{Long.TYPE}, Void.TYPE);
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Removing pending 1002 messages before posting means several changes within 5
                    // seconds leave a single message, sent 5000 ms after the last one.
                    UpdateHandler.getInstance().removeMessages(1002);
                    UpdateHandler.getInstance().sendEmptyMessageDelayed(1002, 5000);
                }
            }
        });
    }
}
