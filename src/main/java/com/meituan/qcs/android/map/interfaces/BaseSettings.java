package com.meituan.qcs.android.map.interfaces;

/**
 * The settings that every map view of the ride map has; the UI settings extend them.
 */
public interface BaseSettings {
}
