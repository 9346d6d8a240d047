// Stand-in for the chat library's link preview loader (its package holds no file of the app):
// fetches the page over HTTP off the main thread and hands its <title> to the listener on the main
// thread; a page that can't be had, or has no title, fails the load.
package com.meituan.phoenix.chat.msg.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkLoader {
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private final Handler main = new Handler(Looper.getMainLooper());

    public LinkLoader(Context context) {
    }

    public void load(final String url, final LinkLoadListener listener) {
        listener.showLoading();
        new Thread(() -> {
            String title = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream page = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0 && page.size() < 256 * 1024; ) {
                        page.write(buffer, 0, read);
                    }
                    Matcher matcher = TITLE.matcher(new String(page.toByteArray(), StandardCharsets.UTF_8));
                    if (matcher.find()) {
                        title = matcher.group(1).trim();
                    }
                }
            } catch (Exception ignored) {
            }
            final String found = title;
            main.post(() -> {
                if (found == null || found.isEmpty()) {
                    listener.showLoadFailed();
                } else {
                    listener.showLoaded(found);
                }
            });
        }).start();
    }

    public interface LinkLoadListener {
        void showLoading();

        void showLoaded(String title);

        void showLoadFailed();
    }
}
