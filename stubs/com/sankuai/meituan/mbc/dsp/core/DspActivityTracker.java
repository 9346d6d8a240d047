// Stand-in for the DSP launch SDK's activity tracker: a flag kept per activity class name.
package com.sankuai.meituan.mbc.dsp.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DspActivityTracker {
    private static final Map<String, Boolean> FLAGS = new ConcurrentHashMap<>();

    public static void setActivityFlag(String className, boolean flag) {
        FLAGS.put(className, flag);
    }
}
