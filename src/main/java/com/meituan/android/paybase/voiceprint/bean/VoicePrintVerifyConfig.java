/*
 * Carries the three numeric limits for a voiceprint check, read by Gson from the verify_max_time,
 * verify_min_time and verify_min_decibels keys and nested as the config of VoicePrintPayData.
 * Plain getters and setters expose them, and a key missing from the JSON leaves its field at 0.
 */
package com.meituan.android.paybase.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintVerifyConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1428916878704807601L;

    /**
     * The Java names are shorter than their JSON keys, so renaming a key means editing only the
     * annotation, not the accessors.
     */
    @SerializedName("verify_max_time")
    private int maxTime;

    @SerializedName("verify_min_decibels")
    private int minDb;

    @SerializedName("verify_min_time")
    private int minTime;

    public VoicePrintVerifyConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32bc5e71663de76a7ddb077a6f31a1f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32bc5e71663de76a7ddb077a6f31a1f4", new Class[0], Void.TYPE);
        }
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
