// Stand-in for the clipper SDK's resource path resolver: where a named resource of a business
// would be fetched from; the resource server is not rebuilt, so it is a placeholder address.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;
import android.net.Uri;

public final class ResourcePathResolver {
    private ResourcePathResolver() {
    }

    public static String resolvePath(Context context, String business, String name, String compatVersion) {
        return new Uri.Builder().scheme("http").authority("elsa-resource.example").appendPath(String.valueOf(business))
                .appendPath(String.valueOf(name)).appendQueryParameter("compat", String.valueOf(compatVersion))
                .build().toString();
    }
}
