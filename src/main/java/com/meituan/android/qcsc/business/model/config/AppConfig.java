package com.meituan.android.qcsc.business.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The ride module's switches as its configuration gives them.
 */
public class AppConfig {
    /** 1 where the search page drops the window reference that some vendors' systems keep. */
    @SerializedName("hwWindowLeakFix")
    public int hwWindowLeakFix;
}
