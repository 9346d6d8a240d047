// Stand-in for the React Native container's map package, made with the app's
// map settings (MapConfig). The map is a renderer that is not rebuilt: like MapPackage it adds no native
// module or view.
package com.meituan.android.mrn.component.map;

public class MRNMapPackage extends MapPackage {
    public final MapConfig config;

    public MRNMapPackage(MapConfig config) {
        this.config = config;
    }
}
