// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a bundle load failure
package com.sankuai.waimai.alita.bundle.cache;

public class BundleLoadError {
    public final int code;
    public final String message;

    public BundleLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
