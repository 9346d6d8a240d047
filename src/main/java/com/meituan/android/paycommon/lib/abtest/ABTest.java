/*
 * Holds one A/B test entry as a Serializable bean: a name, a strategy string, and a jsonParam
 * string that Gson fills from the "json_param" key. jsonParam is stored as a String, so any
 * structure inside it is not parsed here.
 */
package com.meituan.android.paycommon.lib.abtest;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class ABTest implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("json_param")
    private String jsonParam;
    private String name;
    private String strategy;

    public ABTest() {
        // Forwards to PatchProxy.accessDispatch only when isSupport reports a patch for this
        // constructor; otherwise all three fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "928bca5e857d17b4ce07ec9584a33f55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "928bca5e857d17b4ce07ec9584a33f55", new Class[0], Void.TYPE);
        }
    }

    public String getJsonParam() {
        return this.jsonParam;
    }

    public String getName() {
        return this.name;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public void setJsonParam(String jsonParam) {
        this.jsonParam = jsonParam;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}
