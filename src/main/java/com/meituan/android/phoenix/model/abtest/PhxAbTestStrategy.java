/*
 * Holds one A/B test's serialized state with a single parameter key; its fields match
 * PhxAbTestInfo except that paramKey replaces paramKeyList.
 */
package com.meituan.android.phoenix.model.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxAbTestStrategy implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean abDefault;
    public boolean allTraffic;
    public boolean finished;
    public boolean hitExp;
    public String layerName;
    public String paramKey;
    public String testKey;

    public String getParamKey() {
        return this.paramKey;
    }

    public String getTestKey() {
        return this.testKey;
    }

    public boolean isAllTraffic() {
        return this.allTraffic;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * The only setter in the class; the other fields are public and are written directly.
     */
    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }
}
