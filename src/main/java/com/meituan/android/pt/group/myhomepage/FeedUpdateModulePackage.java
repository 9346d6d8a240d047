/*
 * Exposes the feed module to the MRN shell. getReactPackages returns one package that has no view
 * managers. Its createNativeModules builds a new FeedUpdateModule for each React context it
 * receives, so every context gets its own broadcast receiver.
 */
package com.meituan.android.pt.group.myhomepage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.common.collect.Lists;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;

import java.util.Arrays;
import java.util.List;

public class FeedUpdateModulePackage implements MRNReactPackageInterface {

    @Override
    public List<ReactPackage> getReactPackages() {
        return Arrays.asList(
                (ReactPackage) new ReactPackage() {
                    @Override
                    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                        return Lists.newArrayList();
                    }

                    @Override
                    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                        // Constructing the module registers its broadcast receiver at once.
                        return Arrays.asList((NativeModule) new FeedUpdateModule(reactContext));
                    }
                }
        );
    }
}
