// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the record of a bundle download
package com.sankuai.waimai.alita.bundle.download.record;

public class DownloadRecord {
    public final Object source;
    public final boolean fromCheckUpdate;
    public String bundleId;

    private DownloadRecord(Object source, boolean fromCheckUpdate) {
        this.source = source;
        this.fromCheckUpdate = fromCheckUpdate;
    }

    public static DownloadRecord create(Object source, boolean fromCheckUpdate) {
        return new DownloadRecord(source, fromCheckUpdate);
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }
}
