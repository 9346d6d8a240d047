package com.meituan.android.phoenix.common.mrn.view.map;

/**
 * How the map app is asked to route: on foot, by public transport or by car.
 */
public enum NavigationMode {
    WALK, BUS, DRIVE
}
