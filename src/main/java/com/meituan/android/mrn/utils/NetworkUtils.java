package com.meituan.android.mrn.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The container's downloads.
 */
public final class NetworkUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetworkUtils() {
    }

    /**
     * Downloads the url into the file, making its folder; an existing file is replaced only when
     * overwrite is set. Fails on a failed request or an answer other than 2xx.
     */
    public static void download(String url, File target, boolean overwrite) throws IOException {
        if (target.exists() && !overwrite) {
            return;
        }
        File folder = target.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't make " + folder);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            }
        }
    }
}
