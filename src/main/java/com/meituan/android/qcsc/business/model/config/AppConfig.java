package com.meituan.android.qcsc.business.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The ride module's switches as its configuration gives them.
 */
public class AppConfig {
    /** 1 where the search page drops the window reference that some vendors' systems keep. */
    @SerializedName("hwWindowLeakFix")
    public int hwWindowLeakFix;

    /** The wait-for-driver page's count of the rider's wait: its texts after each level's seconds. */
    @SerializedName("waitTimeConfig")
    public WaitTimeConfig waitTimeConfig;

    public static class WaitTimeConfig {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("level1Text")
        public String level1Text;
        @SerializedName("level2Seconds")
        public int level2Seconds;
        @SerializedName("level2Text")
        public String level2Text;
        @SerializedName("level3Seconds")
        public int level3Seconds;
        @SerializedName("level3Text")
        public String level3Text;
    }
}
