// Stand-in for the log-upload SDK's log entry: a tag, the channel it reports to, a value, details,
// and how it is to be sent; built through Log.Builder.
package com.meituan.android.common.kitefly;

import java.util.Map;

public class Log {
    public final String details;
    public final String tag;
    public final String reportChannel;
    public final double value;
    public final Map<String, Object> optional;

    Log(Builder builder) {
        details = builder.details;
        tag = builder.tag;
        reportChannel = builder.reportChannel;
        value = builder.value;
        optional = builder.optional;
    }

    public static class Builder {
        private final String details;
        private String tag;
        private String reportChannel;
        private double value;
        private Map<String, Object> optional;

        public Builder(String details) {
            this.details = details;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder reportChannel(String reportChannel) {
            this.reportChannel = reportChannel;
            return this;
        }

        public Builder value(double value) {
            this.value = value;
            return this;
        }

        public Builder optional(Map<String, Object> optional) {
            this.optional = optional;
            return this;
        }

        /** How the entry would be sent (local level 4, new log format, general channel); nothing is sent here. */
        public Builder lv4LocalStatus(boolean status) {
            return this;
        }

        public Builder newLogStatus(boolean status) {
            return this;
        }

        public Builder generalChannelStatus(boolean status) {
            return this;
        }

        public Log build() {
            return new Log(this);
        }
    }
}
