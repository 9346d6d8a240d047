/*
 * Finds out whether a URL is served from an offline package and reads resource streams into
 * memory. getOfflineRuleItem reduces the URL with getUrlWithoutQuery and looks it up in the
 * OfflineCenter singleton. checkOfflineResource sorts the found item into an
 * OfflineResourceStatus, and isOfflineHtml builds on that result for .html URLs. readStreamBytes
 * is a separate helper that drains any stream into a byte array.
 */
package com.meituan.android.neohybrid.neo.offline;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.dianping.titans.offline.OfflineCenter;
import com.dianping.titans.offline.entity.OfflineRuleItem;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OfflineResourceUtils {

    /**
     * 检查 url 对应的离线包资源状态，查找离线包时会去掉 url 的 query
     */
    @MTPaySuppressFBWarnings({"BC_IMPOSSIBLE_INSTANCEOF", "BC_VACUOUS_INSTANCEOF"})
    public static Pair<OfflineResourceStatus, String> checkOfflineResource(String url) {
        try {
            OfflineRuleItem resourceItem = getOfflineRuleItem(url);
            if (resourceItem == null) {
                return new Pair<>(OfflineResourceStatus.NON_EXIST_DIO_PATH, null);
            }
            // The resource path is typed as Object, and the code handles two forms: a file path
            // String or an already opened InputStream.
            Object obj = resourceItem.getResourcePath();
            if (obj instanceof String) {
                String path = (String) obj;
                if (TextUtils.isEmpty(path)) {
                    return new Pair<>(OfflineResourceStatus.NON_EXIST_DIO_PATH, null);
                } else {
                    File source = new File(path);
                    // An empty path and a path to a missing file give different statuses, so
                    // callers can tell a bad rule from a missing file.
                    if (!source.exists()) {
                        return new Pair<>(OfflineResourceStatus.NON_EXIST_FILE, null);
                    } else {
                        // The second element is the caller's original URL, query included, not the
                        // stripped lookup key.
                        return new Pair<>(OfflineResourceStatus.EXIST, url);
                    }
                }
            } else if (obj instanceof InputStream) {
                // The pair is built before the stream is closed because only existence is being
                // checked; if close throws, the catch returns NON_EXIST_EXCEPTION instead.
                Pair<OfflineResourceStatus, String> pair = new Pair<>(OfflineResourceStatus.EXIST, url);
                ((InputStream) obj).close();
                return pair;
            } else {
                return new Pair<>(OfflineResourceStatus.NON_EXIST_EXCEPTION, null);
            }
        } catch (Exception e) {
            // Any failure during lookup or checking maps to NON_EXIST_EXCEPTION rather than
            // propagating.
            return new Pair<>(OfflineResourceStatus.NON_EXIST_EXCEPTION, null);
        }
    }

    @Nullable
    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int chunkSize = 512;
        byte[] buffer = new byte[chunkSize];
        int len;
        // Reads at most 512 bytes per call and stops when read returns 0 or -1; an empty stream
        // yields a zero-length array. The stream is left open for the caller to close.
        while ((len = inputStream.read(buffer, 0, chunkSize)) > 0) {
            baos.write(buffer, 0, len);
        }
        return baos.toByteArray();
    }

    /**
     * 获取 url 对应的离线包对象
     */
    @Nullable
    public static OfflineRuleItem getOfflineRuleItem(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        OfflineCenter offlineCenter = OfflineCenter.getInstance();
        String urlWithoutQuery = getUrlWithoutQuery(Uri.parse(url));
        // Returns null when OfflineCenter has no instance.
        return offlineCenter != null ? offlineCenter.getOfflineResouce(urlWithoutQuery) : null;
    }

    @Nullable
    public static String getUrlWithoutQuery(@Nullable Uri uri) {
        if (uri == null) {
            // A null Uri yields the empty string.
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder();
        String scheme = uri.getScheme();
        if (scheme != null) {
            urlBuilder.append(scheme).append(":");
        }
        // Opaque URIs such as "mailto:x" keep their encoded scheme-specific part unchanged.
        if (uri.isOpaque()) {
            urlBuilder.append(uri.getEncodedSchemeSpecificPart());
        } else {
            String authority = uri.getEncodedAuthority();
            if (authority != null) {
                urlBuilder.append("//").append(authority);
            }
            String path = uri.getEncodedPath();
            if (path != null) {
                urlBuilder.append(path);
            }
        }
        return urlBuilder.toString();
    }

    public static boolean isOfflineHtml(String url) {
        // This cheap substring test skips the offline lookup for URLs that cannot be HTML pages.
        if (!url.contains(".html")) {
            return false;
        }
        if (checkOfflineResource(url).first == OfflineResourceStatus.EXIST) {
            return true;
        }
        return false;
    }
}
