// Stand-in for the React Native container's bundle in an update answer: its name, version and the
// bundles it depends on (meta).
package com.meituan.android.mrn.update;

import java.util.List;

public class Bundle {
    public String bundleName;
    public String bundleVersion;
    public List<Bundle> meta;
}
