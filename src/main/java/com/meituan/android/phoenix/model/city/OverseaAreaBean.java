/*
 * Serializable two-level tree of overseas places. An area holds a name and a list of country or
 * region entries, and each of those holds a name and a list of CityBean cities. Both levels keep
 * their fields protected with no accessors here, so only this package, subclasses or reflection
 * can reach them. Neither constructor does anything beyond an optional patch dispatch.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OverseaAreaBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<CountryRegionBean> countryRegions;
    protected String name;

    public OverseaAreaBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65f89fef5ecfefb37eb8d3a21a3f2985", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65f89fef5ecfefb37eb8d3a21a3f2985", new Class[0], Void.TYPE);
        }
    }

    @NoProguard
    public static class CountryRegionBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Nothing here initializes this list, so it stays null until assigned and readers must
         * null-check before iterating.
         */
        protected List<CityBean> cityList;
        protected String name;

        public CountryRegionBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66bfe85f55e2b1b5616982cb6825a9ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66bfe85f55e2b1b5616982cb6825a9ba", new Class[0], Void.TYPE);
            }
        }
    }

}
