package com.meituan.msi.api.preload;

/**
 * The preload SDK's provider ("mt_preload" in the service loader), tried first while its switch is
 * on: it takes the params it can preload and gives them the source its config names.
 */
public abstract class MtPreloadProvider implements IContainerPreloadBizProvider {
    /** The SDK's config: the source its preloads come from. */
    public static class Config {
        public String source = "";
    }

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public abstract boolean canPreload(PreloadBizParam params);
}
