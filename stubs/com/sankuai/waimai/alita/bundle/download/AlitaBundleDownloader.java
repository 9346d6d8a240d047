// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its bundle downloader's callback
package com.sankuai.waimai.alita.bundle.download;

public class AlitaBundleDownloader {
    public interface Callback {
    }
}
