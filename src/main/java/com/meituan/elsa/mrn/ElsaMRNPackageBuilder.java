/*
 * Supplies the host's IMRNPackageBuilder hook with a fresh single-element list holding a new
 * ElsaReactPackage on each call.
 */
package com.meituan.elsa.mrn;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ElsaMRNPackageBuilder implements IMRNPackageBuilder {

    @Override
    public List<ReactPackage> getPackages() {
        List<ReactPackage> list = new ArrayList<>();
        list.add(new ElsaReactPackage());
        return list;
    }
}
