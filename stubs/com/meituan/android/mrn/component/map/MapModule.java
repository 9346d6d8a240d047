// Stand-in for the React Native container's map component module: a business's map settings, by name.
package com.meituan.android.mrn.component.map;

public abstract class MapModule {
    public abstract String getModuleName();
}
