// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a loaded bundle
package com.sankuai.waimai.alita.bundle.model;

public class BundleModel {
    public String bundleName;
    public String version;
}
