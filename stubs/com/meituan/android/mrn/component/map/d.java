// Stand-in for the React Native container's map package under its shrunk name, made with the app's
// map settings (MapConfig). The map is a renderer that is not rebuilt: like MapPackage it adds no native
// module or view.
package com.meituan.android.mrn.component.map;

public class d extends MapPackage {
    public final MapConfig config;

    public d(MapConfig config) {
        this.config = config;
    }
}
