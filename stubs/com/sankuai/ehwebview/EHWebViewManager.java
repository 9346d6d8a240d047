// Stand-in for the EH web view SDK's manager (the fast web container is not rebuilt): it keeps the
// URL provider that a business installs, which its pages ask for their address.
package com.sankuai.ehwebview;

public class EHWebViewManager {
    private static final EHWebViewManager INSTANCE = new EHWebViewManager();
    private UrlProvider urlProvider;

    public static EHWebViewManager getInstance() {
        return INSTANCE;
    }

    public void setUrlProvider(UrlProvider provider) {
        this.urlProvider = provider;
    }

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    /** Gives the address of a business's page. */
    public interface UrlProvider {
        String getUrl();
    }
}
