// Stand-in for the DSP launch SDK's sniffer (its monitoring reports): to the log.
package com.sankuai.meituan.mbc.dsp.core;

import com.dianping.networklog.Logan;

import java.util.Map;

public class DspSniffer {
    public static void reportInfo(String module, String type, int schemeType, String info) {
        Logan.w("dsp sniffer " + module + " " + type + " " + schemeType + " " + info, 3);
    }

    public static void reportFailure(String module, String type, int schemeType, String reason, String info) {
        Logan.w("dsp sniffer failure " + module + " " + type + " " + schemeType + " " + reason + " " + info, 3);
    }

    public static void reportException(String type, Throwable error, Map<String, Object> extra) {
        Logan.w("dsp sniffer exception " + type + " " + error + " " + extra, 3);
    }
}
