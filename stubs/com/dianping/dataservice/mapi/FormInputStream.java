// Stand-in for the MAPI network library's form body: key, value, key, value
// ... url-encoded as name=value pairs joined by '&'.
package com.dianping.dataservice.mapi;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FormInputStream extends ByteArrayInputStream {
    public FormInputStream(String... form) {
        super(encode(form).getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String[] form) {
        StringBuilder text = new StringBuilder();
        try {
            for (int i = 0; i + 1 < form.length; i += 2) {
                text.append(text.length() == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
