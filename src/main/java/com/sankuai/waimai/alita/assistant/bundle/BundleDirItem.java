package com.sankuai.waimai.alita.assistant.bundle;

import com.sankuai.waimai.alita.assistant.platform.ui.NodeData;

import java.io.File;

/** A folder of the bundle store, by its path under the store's root. */
public class BundleDirItem implements NodeData {
    public String path;
    public String name;

    public BundleDirItem(String path) {
        this.path = path;
        this.name = new File(path).getName();
    }
}
