/*
 * Declares one method that supplies a CodecConfig to its callers.
 */
package com.meituan.android.elsa.clipper.horn;

import com.meituan.elsa.bean.config.CodecConfig;

public interface CodecConfigProvider {
    CodecConfig getCodecConfig();
}
