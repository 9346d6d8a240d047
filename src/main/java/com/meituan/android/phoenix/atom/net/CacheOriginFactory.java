package com.meituan.android.phoenix.atom.net;

import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Origin;

import java.util.List;

/**
 * Cache settings of a request whose answer may be read from the cache for a while: keyed on the
 * path, the ids it asks for and the further parts given (e.g. city ids), so that another key reads
 * another entry.
 */
public final class CacheOriginFactory {
    private CacheOriginFactory() {
    }

    public static CacheOrigin.Builder create(long validMillis, String path, List<?> ids, String... parts) {
        StringBuilder key = new StringBuilder(path).append('|').append(ids == null ? "" : TextUtils.join(",", ids));
        for (String part : parts) {
            key.append('|').append(part);
        }
        return new CacheOrigin.Builder().mode(Origin.Mode.LOCAL_PREFERRED).key(key.toString()).validMillisTime(validMillis).saveNet(true);
    }
}
