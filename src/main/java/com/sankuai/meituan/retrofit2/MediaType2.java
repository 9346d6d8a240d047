package com.sankuai.meituan.retrofit2;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A parsed Content-Type value: "type/subtype" plus an optional charset parameter.
 */
public final class MediaType2 {
    private final String mediaType;
    private final String charset;

    private MediaType2(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** Returns null when the value has no "type/subtype" part. */
    public static MediaType2 parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";");
        if (parts[0].indexOf('/') <= 0) {
            return null;
        }
        String charset = null;
        for (int k = 1; k < parts.length; k++) {
            String param = parts[k].trim();
            if (param.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = param.substring("charset=".length()).replace("\"", "").trim();
            }
        }
        return new MediaType2(parts[0].trim(), charset);
    }

    /** The charset parameter, or null when absent or unknown. */
    public Charset charset() {
        try {
            return charset == null ? null : Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return charset == null ? mediaType : mediaType + "; charset=" + charset;
    }
}
