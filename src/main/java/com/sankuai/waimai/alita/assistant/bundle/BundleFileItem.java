package com.sankuai.waimai.alita.assistant.bundle;

import com.sankuai.waimai.alita.assistant.platform.ui.NodeData;

import java.io.File;

/** A file of the bundle store, by its path under the store's root. */
public class BundleFileItem implements NodeData {
    public String path;
    public String name;

    public BundleFileItem(String path) {
        this.path = path;
        this.name = new File(path).getName();
    }
}
