// Stand-in for the React Native container's installed JavaScript bundle: its name and version, the
// folder it is installed in (path), its type (1: a page's main bundle) and whether a developer
// locked this version. fromDir reads a bundle from its folder, named NAME_VERSION.
package com.meituan.android.mrn.engine;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MRNBundle {
    private static final Pattern FOLDER = Pattern.compile("^(rn_.+_.+)_([.0-9]+)$");

    public String name;
    public String version;
    public String path;
    public int bundleType;
    public boolean locked;

    /** The bundle installed in the folder, or null when it is no bundle folder. */
    public static MRNBundle fromDir(File dir) {
        Matcher m = dir == null || !dir.isDirectory() ? null : FOLDER.matcher(dir.getName());
        if (m == null || !m.matches()) {
            return null;
        }
        MRNBundle bundle = new MRNBundle();
        bundle.name = m.group(1);
        bundle.version = m.group(2);
        bundle.path = dir.getPath();
        bundle.bundleType = 1;
        return bundle;
    }
}
