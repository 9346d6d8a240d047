// Stand-in for the magic-page SDK's page config: the listener the host gave for the page's actions.
package com.sankuai.magicpage.context;

public class MagicPageConfig {
    private final Object listener;

    public MagicPageConfig(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }
}
