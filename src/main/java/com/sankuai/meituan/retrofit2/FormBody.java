/*
 * A form-urlencoded request body whose bytes are built once. Builder URL-encodes each name and
 * value as UTF-8 and keeps the pairs in insertion order; build joins them with '&'. contentLength
 * and writeTo then work from that fixed byte array, so the same body can be written more than
 * once.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A form-encoded request body (application/x-www-form-urlencoded), built through {@link Builder}.
 */
public final class FormBody extends RequestBody {
    private final byte[] content;

    private FormBody(byte[] content) {
        this.content = content;
    }

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }

    /** Fields keep the order they are added in. */
    public static final class Builder {
        private final List<String> pairs = new ArrayList<>();

        /** Adds one field; name and value are URL-encoded as UTF-8. */
        public Builder add(String name, String value) {
            try {
                // URLEncoder encodes spaces as '+': add("q", "a b") stores q=a+b.
                pairs.add(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 support is required of every Java runtime, so this branch does not run in
                // practice.
                throw new AssertionError(e);
            }
            return this;
        }

        public FormBody build() {
            StringBuilder sb = new StringBuilder();
            for (String pair : pairs) {
                // '&' goes only between pairs; a builder with no pairs gives an empty body of
                // length 0.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(pair);
            }
            return new FormBody(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
