/*
 * Holds one A/B test's serialized state: a test key, a layer name, a list of parameter keys, and
 * flags for default, full traffic, finished and whether the experiment was hit.
 */
package com.meituan.android.phoenix.model.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PhxAbTestInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean abDefault;
    public boolean allTraffic;
    public boolean finished;
    public boolean hitExp;
    public String layerName;
    /**
     * A list of keys, where PhxAbTestStrategy carries a single paramKey.
     */
    public List<String> paramKeyList;
    public String testKey;

    public List<String> getParamKeyList() {
        return this.paramKeyList;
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
}
