/*
 * Turns raw response bytes into a reader, unzipping them when the encoding says gzip, and parses
 * that reader into a Gson JSON tree. parseJson closes the reader that decodeReader returns.
 */
package com.meituan.android.phoenix.atom.net.cat.report;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

public class ResponseDecoder {
    public static Reader decodeReader(byte[] responseData, Charset charset, String gzip) {
        // Null or empty data gives null, and so does any failure while opening the streams.
        if (responseData == null || responseData.length == 0) {
            return null;
        }

        InputStream in = null;
        BufferedInputStream buf = null;
        try {
            // Matches "gzip" in any letter case. GZIPInputStream reads the gzip header when it is
            // constructed, so data that is not gzip fails here and yields null.
            if (gzip != null && gzip.equalsIgnoreCase("gzip")) {
                in = new GZIPInputStream(new ByteArrayInputStream(responseData));
            } else {
                in = new ByteArrayInputStream(responseData);
            }
            buf = new BufferedInputStream(in);
            return new InputStreamReader(buf);
        } catch (Exception e) {
            // 仅在失败时关闭，成功时流由返回的 Reader 持有
            try {
                if (in != null) {
                    in.close();
                }
                if (buf != null) {
                    buf.close();
                }
            } catch (IOException e1) {
            }
        }
        return null;
    }

    public static JsonElement parseJson(byte[] responseData, Charset charset, String gzip) {
        Reader reader = decodeReader(responseData, charset, gzip);
        // Parse errors also give null, so callers cannot tell bad data from missing data.
        if (reader == null) return null;
        try {
            return new JsonParser().parse(reader);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
    }
}
