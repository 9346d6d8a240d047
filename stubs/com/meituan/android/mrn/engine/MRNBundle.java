// Stand-in for the React Native container's installed JavaScript bundle: its name and version.
package com.meituan.android.mrn.engine;

public class MRNBundle {
    public String name;
    public String version;
}
