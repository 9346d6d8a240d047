// Stand-in for the clipper SDK's configs: a codec config from the stored switches (hardware
// decoding and encoding on unless switched off), saving resources under the app's cache.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;

import com.meituan.elsa.bean.config.CodecConfig;

import java.io.File;

public final class ClipperConfigs {
    private ClipperConfigs() {
    }

    public static CodecConfig createCodecConfig(Context context) {
        CodecConfig config = new CodecConfig();
        config.enable_hw_decodec = CodecSettings.getStorage(context).getBoolean("enable_hw_decodec", true);
        config.enable_hw_encodec = CodecSettings.getStorage(context).getBoolean("enable_hw_encodec", true);
        config.resources_save_dir = new File(context.getCacheDir(), "elsa_resources").getAbsolutePath();
        return config;
    }
}
