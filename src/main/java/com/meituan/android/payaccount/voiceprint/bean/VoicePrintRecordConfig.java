/*
 * Carries four int limits read from JSON: env_max_decibels, record_max_time, record_min_decibels
 * and record_min_time, mapped to maxDb, maxTime, minDb and minTime. The class does not check that
 * the minima stay below the maxima or that any value is positive. A missing key leaves its field
 * at 0, so a config with no keys reports every limit as 0.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintRecordConfig implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 5793369872321263124L;

    /**
     * Note the key prefixes: maxDb comes from env_max_decibels while minDb comes from
     * record_min_decibels, so the two decibel values are read from differently named keys.
     */
    @SerializedName("env_max_decibels")
    private int maxDb;
    @SerializedName("record_max_time")
    private int maxTime;
    @SerializedName("record_min_decibels")
    private int minDb;
    @SerializedName("record_min_time")
    private int minTime;

    public VoicePrintRecordConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6f3fe077aec4ca96f7c2bcea92a6fcf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6f3fe077aec4ca96f7c2bcea92a6fcf", new Class[0], Void.TYPE);
        }
    }

    public int getMaxDb() {
        return this.maxDb;
    }

    public int getMaxTime() {
        return this.maxTime;
    }

    public int getMinDb() {
        return this.minDb;
    }

    public int getMinTime() {
        return this.minTime;
    }

    public void setMaxDb(int maxDb) {
        this.maxDb = maxDb;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinDb(int minDb) {
        this.minDb = minDb;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }
}
