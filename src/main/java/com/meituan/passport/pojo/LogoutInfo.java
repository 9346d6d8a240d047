package com.meituan.passport.pojo;

import java.util.Map;

/**
 * Why the app logs a user out: the business that asks (source) and what to tell the user.
 */
public class LogoutInfo {
    public final String source;
    public final Data data;
    public final Map<String, String> extra;

    public LogoutInfo(String source, Data data, Map<String, String> extra) {
        this.source = source;
        this.data = data;
        this.extra = extra;
    }

    public abstract static class Data {
    }

    /** A message shown for the logout. */
    public static class DefaultData extends Data {
        public final String message;

        public DefaultData(String message) {
            this.message = message;
        }
    }

    /** A page to open for the logout, with the code that caused it. */
    public static class NativeUrlData extends Data {
        public final String url;
        public final int code;

        public NativeUrlData(String url, int code) {
            this.url = url;
            this.code = code;
        }
    }
}
