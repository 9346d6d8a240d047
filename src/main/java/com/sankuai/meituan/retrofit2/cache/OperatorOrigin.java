/*
 * An immutable record of how a cached request should be served: a mode, a valid time and an expiry
 * time in milliseconds, a saveNet flag and a key. Instances can only be made through Builder. When
 * a setter is not called, Builder uses NET mode, -1 for both times, false for saveNet and a null
 * key. The DEFAULT_ values are public, static and not final. Builder reads them into its fields
 * when a Builder is created, so changing them affects only Builders made afterward.
 */
package com.sankuai.meituan.retrofit2.cache;

import com.sankuai.meituan.retrofit2.http.Origin;

public class OperatorOrigin {

    /**
     * -1 is the value a Builder uses for both times when no time is set.
     */
    public static long DEFAULT_VALID_MILLIS_TIME = -1L;
    public static long DEFAULT_EXPIRES_MILLIS_TIME = -1L;
    public static boolean DEFAULT_SAVE_NET = false;

    private Origin.Mode mode;
    private long validMillisTime;
    private long expiresMillisTime;
    private boolean saveNet;
    private String key;

    private OperatorOrigin(Origin.Mode mode, long validMillisTime, long expiresMillisTime,
                           boolean saveNet, String key) {
        this.mode = mode;
        this.validMillisTime = validMillisTime;
        this.expiresMillisTime = expiresMillisTime;
        this.saveNet = saveNet;
        this.key = key;
    }

    public Origin.Mode mode() {
        return mode;
    }

    public long validMillisTime() {
        return validMillisTime;
    }

    public long expiresMillisTime() {
        return expiresMillisTime;
    }

    public boolean saveNet() {
        return saveNet;
    }

    public String key() {
        return key;
    }

    /**
     * Setters return the Builder so calls can be chained. build can be called more than once, and
     * each call gives a new instance with the current values.
     */
    public static class Builder {
        private Origin.Mode mode = Origin.Mode.NET;
        private long validMillisTime = DEFAULT_VALID_MILLIS_TIME;
        private long expiresMillisTime = DEFAULT_EXPIRES_MILLIS_TIME;
        private boolean saveNet = DEFAULT_SAVE_NET;
        private String key;

        public Builder mode(Origin.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder validMillisTime(long validMillisTime) {
            this.validMillisTime = validMillisTime;
            return this;
        }

        public Builder expiresMillisTime(long expiresMillisTime) {
            this.expiresMillisTime = expiresMillisTime;
            return this;
        }

        public Builder saveNet(boolean saveNet) {
            this.saveNet = saveNet;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public OperatorOrigin build() {
            return new OperatorOrigin(mode, validMillisTime, expiresMillisTime, saveNet, key);
        }
    }
}
