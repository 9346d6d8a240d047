/*
 * Holds two feature switches that are filled in asynchronously from Horn remote configuration.
 * Each register method subscribes to one config key. Until that key's callback delivers a usable
 * payload, the matching switch keeps its default of false, so readers must accept that value
 * before registration or before the first update.
 */
package com.dianping.ad.util;

import android.text.TextUtils;

import com.dianping.codelog.Logger;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.soldedor.ad.feedback.AdFeedback;

import org.json.JSONObject;

public class RenderMonitorHornConfig {
    public static boolean wmParamsSwitch;
    public static boolean renderMonitorSwitch;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerWmParamsSwitch() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1579348)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1579348);
            return;
        }
        Horn.register("mt_midas_wm_params_strategy", new HornCallback() {
            @Override
            public void onChanged(boolean z, String str) {
                // Only an update flagged true with a non-empty payload touches the switch;
                // otherwise the previous value stays.
                if (z && !TextUtils.isEmpty(str)) {
                    try {
                        RenderMonitorHornConfig.wmParamsSwitch = new JSONObject(str).getBoolean("is_open_wm_params");
                    } catch (Exception e) {
                        // A payload that is not JSON, or one that lacks the boolean, turns the
                        // switch off after the error is logged.
                        Logger.error(AdFeedback.class, "pegasus_render_monitor_switch", e.getMessage());
                        RenderMonitorHornConfig.wmParamsSwitch = false;
                    }
                }
            }
        });
    }

    public static void registerRenderMonitorSwitch() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12789372)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12789372);
        } else {
            // Same flow as the wm-params switch, but it reads the "pegasus_render_monitor_switch"
            // field of this key.
            Horn.register("adp_pagasus_render_monitor", new HornCallback() {
                @Override
                public void onChanged(boolean z, String str) {
                    if (z && !TextUtils.isEmpty(str)) {
                        try {
                            RenderMonitorHornConfig.renderMonitorSwitch = new JSONObject(str).getBoolean("pegasus_render_monitor_switch");
                        } catch (Exception e) {
                            Logger.error(AdFeedback.class, "pegasus_render_monitor_switch", e.getMessage());
                            RenderMonitorHornConfig.renderMonitorSwitch = false;
                        }
                    }
                }
            });
        }
    }
}
