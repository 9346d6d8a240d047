/*
 * Supplies the React Native host with the native packages and bundle list for the "qcsc" provider.
 * getPackages builds a new list on each call: the helper's package, three project packages, and a
 * map package whose only custom module is named "qcsc_fast". getBundleConfigs first runs
 * helper.init() and then returns one bundle config keyed by the provider name. The helper is
 * created once in the constructor and shared by both methods.
 */
package com.sankuai.rn.qcsc.common;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.component.map.MapModule;
import com.meituan.android.mrn.component.map.MapPackage;
import com.meituan.android.mrn.config.BundleConfig;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.sankuai.rn.qcsc.fast.FastPackage;
import com.sankuai.rn.qcsc.sfc.SfcPackage;

import java.util.ArrayList;
import java.util.List;

public class QcscMRNConfigProvider extends IMRNConfigProvider {
    public QcscMRNHelper helper;

    public QcscMRNConfigProvider() {
        helper = new QcscMRNHelper();
    }

    @Override
    public List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(helper.createPackage());
        packages.add(new QcscPackage());
        packages.add(new FastPackage());
        packages.add(new SfcPackage());
        // The map package goes last and carries the custom module list built by getFastModules.
        packages.add(createMapPackage());
        return packages;
    }

    @Override
    public List<BundleConfig> getBundleConfigs(String version) {
        // The helper is initialised each time bundle configs are requested, before the config list
        // is built.
        helper.init();
        List<BundleConfig> bundleConfigs = new ArrayList<>();
        // The bundle name comes from getProviderName, so renaming the provider renames the bundle
        // too.
        bundleConfigs.add(new BundleConfig(getProviderName(), null));
        return bundleConfigs;
    }

    public final List<MapModule> getFastModules() {
        List<MapModule> moduleList = new ArrayList<>();
        moduleList.add(new MapModule() {
            @Override
            public String getModuleName() {
                return "qcsc_fast";
            }
        });
        return moduleList;
    }

    public final MapPackage createMapPackage() {
        MapPackage mapPackage = new MapPackage();
        List<MapModule> customModuleList = getFastModules();
        mapPackage.setModules(customModuleList);
        return mapPackage;
    }

    @Override
    public String getProviderName() {
        return "qcsc";
    }
}
