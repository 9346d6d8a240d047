package com.meituan.msi.api.preload;

/**
 * A container that preloads a business, named in the service loader by its container name.
 */
public interface IContainerPreloadBizProvider {
    void preload(PreloadBizParam params, PreloadListener listener);
}
