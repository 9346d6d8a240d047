package com.meituan.android.dynamiclayout.download;

/**
 * A layout script to draw: its name, its path, and the data it is drawn with (JSON).
 */
public class JsBundleInfo {
    public final String jsName;
    public final String jsPath;
    public String jsonData;

    public JsBundleInfo(String jsName, String jsPath, String jsonData) {
        this.jsName = jsName;
        this.jsPath = jsPath;
        this.jsonData = jsonData;
    }
}
