// Stand-in for the magic-page SDK's page context: the page's config.
package com.sankuai.magicpage.context;

public class MagicPageContext<T> {
    private final MagicPageConfig config;

    public MagicPageContext(MagicPageConfig config) {
        this.config = config;
    }

    public MagicPageConfig getConfig() {
        return config;
    }
}
