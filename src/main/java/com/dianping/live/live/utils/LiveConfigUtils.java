package com.dianping.live.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room's first-frame settings from the "mlive_fft" Horn config: whether a room may start
 * its stream before its page (fftSwitch), only on a cold start (fftOnlyCold), where to ask for the
 * stream (fftRequestUrl) and for which room types (fftType). Off when there is no config.
 */
public final class LiveConfigUtils {
    private LiveConfigUtils() {
    }

    public static Map<String, Object> getFftConfig(Context context) {
        JSONObject config = null;
        try {
            String value = Horn.accessCache("mlive_fft");
            config = TextUtils.isEmpty(value) ? null : new JSONObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) {
            config = new JSONObject();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fftSwitch", config.optBoolean("fftSwitch", false));
        map.put("fftOnlyCold", config.optBoolean("fftOnlyCold", false));
        map.put("fftRequestUrl", config.optString("fftRequestUrl", ""));
        JSONArray types = config.optJSONArray("fftType");
        map.put("fftType", types == null ? new JSONArray() : types);
        return map;
    }
}
