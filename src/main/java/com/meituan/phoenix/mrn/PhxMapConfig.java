package com.meituan.phoenix.mrn;

import com.meituan.android.mrn.component.map.MapConfig;

/**
 * The app's settings for the container's map package, which {@link PhxPackageBuilder} adds: the
 * package's defaults.
 */
public class PhxMapConfig extends MapConfig {
}
