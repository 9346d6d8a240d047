package com.meituan.android.elsa.clipper.composer;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a compose protocol (JSON): its top-level values, and the output's path, size and duration
 * (the "output" object's out_path, width, height and duration in milliseconds).
 */
public final class ComposerUtils {

    private ComposerUtils() {
    }

    private static JSONObject parse(String protocol) {
        if (TextUtils.isEmpty(protocol)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(protocol);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject output(String protocol) {
        JSONObject output = parse(protocol).optJSONObject("output");
        return output != null ? output : new JSONObject();
    }

    /** A top-level text value of the protocol, "" when absent. */
    public static String getStringParam(String protocol, String key) {
        return parse(protocol).optString(key, "");
    }

    /** A protocol that names no source video to pass through is composed frame by frame. */
    public static boolean needsFallback(String protocol) {
        return TextUtils.isEmpty(getStringParam(protocol, "sourceVideo"));
    }

    public static int getComposeType(String protocol) {
        return parse(protocol).optInt("type");
    }

    public static String getOutputPath(String protocol) {
        return output(protocol).optString("out_path", "");
    }

    public static int getWidth(String protocol) {
        return output(protocol).optInt("width");
    }

    public static int getHeight(String protocol) {
        return output(protocol).optInt("height");
    }

    /** The output's resolution as "width*height". */
    public static String getResolution(String protocol) {
        return getWidth(protocol) + "*" + getHeight(protocol);
    }

    public static long getDuration(String protocol) {
        return output(protocol).optLong("duration");
    }
}
