// Stand-in for the React Native container's map package settings: an app hands its
// own, or these defaults, to the map package (MRNMapPackage).
package com.meituan.android.mrn.component.map;

public class MapConfig {
}
