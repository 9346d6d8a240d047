/*
 * Registers the video player with the MRN container by supplying one ReactPackage that holds the
 * player's native module and its view manager.
 */
package com.dianping.videoview.mrn;

import android.support.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.Collections;
import java.util.List;

public class SkrplayerPackageBuilder implements IMRNPackageBuilder {

    @Override
    public List<ReactPackage> getPackages() {
        // Fresh module and view manager instances are created each time React Native asks the
        // package for them, so no instance is shared across React contexts.
        return Collections.singletonList(new ReactPackage() {
            @Override
            @NonNull
            public List<NativeModule> createNativeModules(
                    @NonNull ReactApplicationContext reactContext) {
                return Collections.singletonList(new MRNSkrplayerModule(reactContext));
            }

            @Override
            @NonNull
            public List<ViewManager> createViewManagers(
                    @NonNull ReactApplicationContext reactContext) {
                return Collections.singletonList(new MRNSkrplayerViewManager());
            }
        });
    }
}
