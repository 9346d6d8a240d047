package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.PatternSyntaxException;

/**
 * The EH page's URL helpers: the form in which URLs are compared, their query, and the config entry
 * whose URL pattern a page's URL matches.
 */
public final class EhUrlUtil {

    /** Trimmed, without its fragment; a scheme-relative URL gets https. Null gives "". */
    public static String normalize(String url) {
        if (url == null) {
            return "";
        }
        String normalized = url.trim();
        int hash = normalized.indexOf('#');
        if (hash >= 0) {
            normalized = normalized.substring(0, hash);
        }
        return normalized.startsWith("//") ? "https:" + normalized : normalized;
    }

    public static String removeQuery(String url) {
        int question = url == null ? -1 : url.indexOf('?');
        return question < 0 ? url : url.substring(0, question);
    }

    /** The query after '?', or "" when there is none. */
    public static String getQuery(String url) {
        int question = url == null ? -1 : url.indexOf('?');
        return question < 0 ? "" : url.substring(question + 1);
    }

    /** Null when the URL is empty, opaque or lacks the parameter. */
    public static String getQueryParameter(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    /**
     * The first object of the list whose key holds a pattern that the URL (without its query) matches
     * whole, or that equals the URL; null when none does.
     */
    public static Map<String, JsonElement> findMatch(JsonElement list, String key, String url) {
        if (list == null || !list.isJsonArray() || url == null) {
            return null;
        }
        String path = removeQuery(normalize(url));
        for (JsonElement entry : list.getAsJsonArray()) {
            String pattern = EhMapUtil.getString(EhMapUtil.getChild(entry, key), null);
            if (pattern == null) {
                continue;
            }
            boolean matches = pattern.equals(url) || pattern.equals(path);
            try {
                matches = matches || path.matches(pattern);
            } catch (PatternSyntaxException e) {
                // A pattern that is no expression matches only when equal.
            }
            if (matches) {
                Map<String, JsonElement> extras = new HashMap<>();
                for (Entry<String, JsonElement> field : entry.getAsJsonObject().entrySet()) {
                    extras.put(field.getKey(), field.getValue());
                }
                return extras;
            }
        }
        return null;
    }
}
