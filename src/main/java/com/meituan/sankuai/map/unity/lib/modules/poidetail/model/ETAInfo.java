/*
 * Holds a route estimate's distance and duration and turns them into display text. The distance
 * getters switch from metres to kilometres at 1000, and initDuration splits a duration in seconds
 * into hour and minute strings, using the first transit entry's duration when one exists.
 * durationH and durationM stay unset until initDuration is called. Each method first asks
 * PatchProxy about changeQuickRedirect and, when a dispatch is supported, returns the dispatched
 * result instead of running its own body.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.text.DecimalFormat;
import java.util.List;

@Keep
public class ETAInfo extends BaseModel {
    /**
     * One transit option; initDuration reads only the duration of the first entry in transits.
     */
    public static class Transit2 extends BaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int distance;
        public int duration;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public int distance;
    public int duration;
    public String etaInfo;
    public List<Transit2> transits;

    /**
     * Filled only by initDuration. durationH stays null for durations under an hour, and durationM
     * is left untouched when the remainder past whole hours is under 30 seconds.
     */
    public String durationH;
    public String durationM;

    public boolean roadInfoFlag;
    public boolean drivingFlag;

    /**
     * transient keeps these out of Java serialization and Gson's default field handling, so they
     * hold values only because the constructor creates them.
     */
    public transient DecimalFormat distanceKMDecimalFormat;
    public transient DecimalFormat distanceMDecimalFormat;

    public ETAInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ETAInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12117124)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12117124);
            return;
        }
        roadInfoFlag = false;
        drivingFlag = false;
        distanceKMDecimalFormat = new DecimalFormat("#.#");
        distanceMDecimalFormat = new DecimalFormat("#");
    }

    public String getDistanceKmString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ETAInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9757050)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9757050);
        }
        // Example: distance 1530 gives 1530 / 1000f = 1.53, which "#.#" renders as "1.5", so the
        // result is "1.5km"; 999 stays in metres as "999m".
        if (distance >= 1000) {
            return distanceKMDecimalFormat.format(distance / 1000f) + "km";
        } else {
            return distanceMDecimalFormat.format(distance) + "m";
        }
    }

    /**
     * Same threshold and formats as getDistanceKmString, but with the Chinese kilometre and metre
     * words as suffixes.
     */
    public String getDistanceString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ETAInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5231080)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5231080);
        }
        if (distance >= 1000) {
            return distanceKMDecimalFormat.format(distance / 1000f) + "公里";
        } else {
            return distanceMDecimalFormat.format(distance) + "米";
        }
    }

    public void initDuration() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ETAInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7038396)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7038396);
            return;
        }
        int duration = this.duration;
        // A non-empty transits list overrides the top-level duration with its first entry's value;
        // an empty or null list keeps this.duration.
        if (transits != null && transits.size() > 0) {
            duration = transits.get(0).duration;
        }
        if (duration < 60 * 60) {
            // Anything under 30 seconds, including zero, is shown as one minute rather than "0".
            if (duration < 30.0) {
                durationM = "1";
            } else if (duration % 60 < 30) {
                durationM = duration / 60 + "";
            } else {
                durationM = (duration / 60 + 1) + "";
            }
        } else {
            // Hours are truncated and only the leftover seconds are rounded into minutes. Example:
            // 3725 s gives "1" hour, remain 125, 125 % 60 = 5, so "2" minutes; 3610 s gives remain
            // 10, which is under 30, so durationM is not set.
            durationH = duration / (60 * 60) + "";
            int remain = duration % (60 * 60);
            if (remain >= 30.0) {
                if (remain % 60 < 30) {
                    durationM = (remain / 60) + "";
                } else {
                    durationM = (remain / 60 + 1) + "";
                }
            }
        }
    }
}
