// Stand-in for the React Native container's map component package. The map is a renderer that is
// not rebuilt and no JavaScript runs here: it keeps the businesses' map modules and adds no native
// module or view.
package com.meituan.android.mrn.component.map;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapPackage implements ReactPackage {
    private final List<MapModule> modules = new ArrayList<>();

    public void setModules(List<MapModule> modules) {
        this.modules.clear();
        this.modules.addAll(modules);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
