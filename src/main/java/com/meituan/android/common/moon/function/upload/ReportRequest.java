/*
 * Thin HttpURLConnection helpers for the upload flow. request POSTs a string map as a JSON object
 * and returns the response body on HTTP 200, while reportFile streams a local file as the body of
 * a PUT and reports whether the server answered 200. Both use the same timeout for connect and
 * read, turn any caught Exception into null or false, and close their output stream and disconnect
 * on every exit. streamToString is the reader that turns a response stream into a String. No state
 * is kept between calls.
 */
package com.meituan.android.common.moon.function.upload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class ReportRequest {
    /**
     * Milliseconds, applied to both connect and read, so a stalled server can hold a call for
     * about 10 s per phase, delaying every upload queued behind it on ReportFile's single thread.
     */
    private static final int TIME_OUT = 10000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2546d72827d1c0cc0364f6b815f9e31c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2546d72827d1c0cc0364f6b815f9e31c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the body only for status 200; any other status yields null without an exception, and
     * so does any Exception thrown while connecting, writing or reading.
     */
    public static String request(String actionUrl, Map<String, String> param) {
        String urlString = actionUrl;
        Map<String, String> map = param;
        if (PatchProxy.isSupport(new Object[]{urlString, map}, null, changeQuickRedirect, true, "c7610531224ce28e23af26ddb04d0ead", 4611686018427387904L, new Class[]{String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{urlString, map}, null, changeQuickRedirect, true, "c7610531224ce28e23af26ddb04d0ead", new Class[]{String.class, Map.class}, String.class);
        }
        HttpURLConnection con = null;
        DataOutputStream outs = null;
        InputStream ins = null;
        String result = null;
        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();
            con.setReadTimeout(TIME_OUT);
            con.setConnectTimeout(TIME_OUT);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "application/json");
            // Opening the output stream starts the connection, so connect failures and timeouts
            // surface here and go to the Exception handler.
            outs = new DataOutputStream(con.getOutputStream());
            // A null map sends an empty body. Entries with an empty key or value are skipped, so
            // {contentType: application/zip, fileNamePrefix: moon, uuid: ""} sends an object
            // holding only contentType and fileNamePrefix.
            if (map != null) {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    if (!(entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
                // JSONObject.toString gives at least "{}", so a map whose entries were all
                // filtered out still sends "{}".
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    outs.write(jsonObject.toString().getBytes());
                }
            }
            // getResponseCode sends the request and waits for the status; only exactly 200 is
            // success, so 201 or 204 still give null.
            if (con.getResponseCode() == 200) {
                ins = con.getInputStream();
                result = streamToString(ins);
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            return result;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            return null;
        } catch (Throwable th) {
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            throw th;
        }
    }

    /**
     * PUTs the file's raw bytes to actionUrl with content-type application/zip. It returns false
     * for an empty or nonexistent path before any connection is opened.
     */
    public static boolean reportFile(String actionUrl, String fileName) {
        String urlString = actionUrl;
        String filePath = fileName;
        if (PatchProxy.isSupport(new Object[]{urlString, filePath}, null, changeQuickRedirect, true, "e88f8aa27b49df55804ca8f3cdb4106d", 4611686018427387904L, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{urlString, filePath}, null, changeQuickRedirect, true, "e88f8aa27b49df55804ca8f3cdb4106d", new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean ret = false;
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        HttpURLConnection con = null;
        DataOutputStream outs = null;
        try {
            con = (HttpURLConnection) new URL(urlString).openConnection();
            con.setReadTimeout(TIME_OUT);
            con.setConnectTimeout(TIME_OUT);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("PUT");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("content-type", "application/zip");
            outs = new DataOutputStream(con.getOutputStream());
            InputStream input = new FileInputStream(file);
            // Copies in 4096-byte chunks until read returns -1, so the file is never held whole in
            // memory; a 10000-byte file goes out as 4096 + 4096 + 1808.
            byte[] buffer = new byte[4096];
            while (true) {
                int read = input.read(buffer);
                int count = read;
                if (read == -1) {
                    break;
                }
                outs.write(buffer, 0, count);
            }
            input.close();
            // Flushing before getResponseCode makes sure the buffered tail of the file is written
            // before the status is read.
            outs.flush();
            // Only status 200 sets ret; any other code leaves it false.
            if (con.getResponseCode() == 200) {
                ret = true;
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            return ret;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            return false;
        } catch (Throwable th) {
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
            throw th;
        }
    }

    /**
     * Reads the stream to its end into memory and decodes it with the platform default charset. It
     * closes the stream itself, before request closes it again, and returns null on any Exception,
     * which request then returns as its result.
     */
    private static String streamToString(InputStream in) {
        if (PatchProxy.isSupport(new Object[]{in}, null, changeQuickRedirect, true, "c1cb633a0a292ad1ea990393b1dc5395", 4611686018427387904L, new Class[]{InputStream.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{in}, null, changeQuickRedirect, true, "c1cb633a0a292ad1ea990393b1dc5395", new Class[]{InputStream.class}, String.class);
        }
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = in.read(buffer);
                int count = read;
                if (read == -1) {
                    break;
                }
                bao.write(buffer, 0, count);
            }
            bao.close();
            in.close();
            return new String(bao.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
