/*
 * Decodes a Base64 string into bytes and gunzips those bytes into a String. decompressBase64
 * relies on decodeBase64 for the first step. BASE64_PATTERN describes the shape of padded standard
 * Base64.
 */
package com.meituan.android.phoenix.atom.mrn.ssr.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class GzipBase64Utils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches zero or more four-character groups with an optional padded tail. For example,
     * "abcdef==" is one full group plus a two-character tail ending in "==". An empty string also
     * matches.
     */
    public static Pattern BASE64_PATTERN = Pattern.compile("(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?");

    public static String decompressBase64(String base64) throws IOException {
        // When PatchProxy reports a redirect for this method id, the dispatched result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{base64}, null, changeQuickRedirect, 1184837)) {
            return (String) PatchProxy.accessDispatch(new Object[]{base64}, null, changeQuickRedirect, 1184837);
        }

        // Null or empty input returns null instead of throwing. Any input that gets past this
        // check is non-empty, so decodeBase64 returns a non-null array.
        if (TextUtils.isEmpty(base64)) return null;
        byte[] decodedBase64 = decodeBase64(base64);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(decodedBase64);
        // The GZIPInputStream constructor reads the gzip header, so bytes that are not gzip data
        // fail here with an IOException.
        GZIPInputStream gzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int offset;
        // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to 1024
        // bytes is appended in order.
        while ((offset = gzip.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, offset);
        }
        gzip.close();
        in.close();
        out.close();

        // The bytes are turned into text using the platform default charset.
        return out.toString();
    }

    public static byte[] decodeBase64(String base64String) {
        if (PatchProxy.isSupport(new Object[]{base64String}, null, changeQuickRedirect, 7184133)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{base64String}, null, changeQuickRedirect, 7184133);
        }

        if (!TextUtils.isEmpty(base64String)) {

            return Base64.decode(base64String, Base64.DEFAULT);
        }
        return null;
    }
}
