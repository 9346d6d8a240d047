package com.dianping.gcmrn.ssr.tools;

/**
 * What the server-rendered screens set up when one opens: the render config (which bundles may
 * render on the server), loaded once.
 */
public final class SsrToolsManager {
    private static final SsrToolsManager INSTANCE = new SsrToolsManager();

    public static SsrToolsManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate() {
        SsrConfig.getInstance().loadConfig();
    }
}
