// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a bundle to download
package com.sankuai.waimai.alita.bundle.download.update;

public class BundleInfo {
    public String bundleName;
    public String url;
    public String version;
    public boolean debugBundle;

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDebugBundle(boolean debugBundle) {
        this.debugBundle = debugBundle;
    }
}
