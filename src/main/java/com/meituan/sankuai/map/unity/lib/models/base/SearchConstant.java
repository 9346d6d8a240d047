/*
 * Holds string constants for search and routing requests and groups them into @StringDef
 * annotations with source retention. A String annotated with one of these groups is checked by
 * lint against the listed values. The annotations are dropped at compile time, and only the
 * constants reach runtime. Several constants belong to more than one group, for example SHORTEST,
 * FASTEST, GENERAL, WAIMAI, BASE and ALL, so a value on its own does not show which group it came
 * from.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import android.support.annotation.StringDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SearchConstant {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The class is never meant to be instantiated: unless a hot patch claims the call,
     * construction always ends in UnsupportedOperationException.
     */
    public SearchConstant() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 2063535)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 2063535);
            return;
        }
        throw new UnsupportedOperationException("Utility should not be Instance");
    }

    /**
     * This is the only value that is not a plain ASCII word, and it is the single member of
     * FilterName.
     */
    public static final String BUSINESS_AREA = "商圈";

    /**
     * REGION names constants that are declared further down. This compiles because the annotation
     * values are compile-time constants and not field initializers.
     */
    @StringDef({
            CITY,
            NEARBY,
            RETALL,
            HOTEL,
            ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface REGION { }

    public static final String CITY = "CITY";
    public static final String BASE = "BASE";
    @StringDef({
            BASE,
            ADMIN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioPoi { }
    @StringDef({
            BASE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioRegeo { }
    @StringDef({
            BASE,
            WAIMAI,
            GENERAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTextRegeo { }
    @StringDef({
            WAIMAI,
            GENERAL,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTip { }
    /**
     * The travel modes are upper-case strings equal to their constant names, for example RIDING is
     * "RIDING".
     */
    @StringDef({
            RIDING,
            DRIVING,
            TRANSIT,
            WALKING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode { }

    /**
     * Unlike most other groups, the OrderBy values are lower-case strings such as "distance", so
     * they do not match their constant names.
     */
    @StringDef({
            DISTANCE,
            WEIGHT,
            CATEGORY,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderBy { }

    /**
     * SHORTEST is shared by the driving, walking and riding strategies, and FASTEST by the
     * driving, transit and riding strategies.
     */
    @StringDef({
            SHORTEST,
            AVOID_TOLLROAD,
            FASTEST
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrivingStrategy { }

    /**
     * Walking allows a single strategy value.
     */
    @StringDef({
            SHORTEST,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalkingStrategy { }
    @StringDef({
            FASTEST,
            LESS_WALK,
            LESS_TRANSFER,
            NIGHT_ENABLE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransitStrategy { }

    @StringDef({
            GENERAL,
            FASTEST,
            SHORTEST
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RidingStrategy { }
    @StringDef({
            WAIMAI_POI,
            WAIMAI_ADDR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionsStrategy { }

    public static final String RIDING = "RIDING";
    public static final String WALKING = "WALKING";
    public static final String DRIVING = "DRIVING";
    public static final String TRANSIT = "TRANSIT";
    public static final String NIGHT_ENABLE = "NIGHT_ENABLE";
    public static final String LESS_TRANSFER = "LESS_TRANSFER";
    public static final String LESS_WALK = "LESS_WALK";
    public static final String FASTEST = "FASTEST";

    public static final String DISTANCE = "distance";
    public static final String WEIGHT = "weight";
    public static final String CATEGORY = "category";
    public static final String ADMIN = "ADMIN";

    public static final String AVOID_TOLLROAD = "AVOID_TOLLROAD";
    public static final String SHORTEST = "SHORTEST";
    public static final String WAIMAI_POI = "WAIMAI_POI";
    public static final String WAIMAI_ADDR = "WAIMAI_ADDR";
    public static final String WAIMAI = "WAIMAI";
    public static final String GENERAL = "GENERAL";
    public static final String NEARBY = "NEARBY";
    public static final String RETALL = "RETALL";
    public static final String HOTEL = "HOTEL";
    public static final String ALL = "ALL";

    /**
     * ALL also appears in REGION, and WAIMAI also appears in several scenario groups.
     */
    @StringDef({
            ALL, WAIMAI
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterValue {

    }

    @StringDef({
            BUSINESS_AREA
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterName {

    }
}
