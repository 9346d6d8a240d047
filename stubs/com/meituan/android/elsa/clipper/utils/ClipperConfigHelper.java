// Stand-in for the clipper SDK's config helper: the codec settings a compose uses.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;

import com.meituan.elsa.bean.config.CodecConfig;

public final class ClipperConfigHelper {
    private ClipperConfigHelper() {
    }

    public static CodecConfig getCodecConfig(Context context) {
        return ClipperConfigs.createCodecConfig(context);
    }
}
