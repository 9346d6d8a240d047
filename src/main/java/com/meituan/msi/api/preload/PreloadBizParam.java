package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiSupport;

/**
 * What a page asks to preload: the container that preloads it (its provider's service key) and the
 * source it comes from.
 */
@MsiSupport
public class PreloadBizParam {
    public String preloadContainer;
    public String source;
}
