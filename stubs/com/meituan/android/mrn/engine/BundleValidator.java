// Stand-in for the React Native container's bundle check: a bundle is usable when its folder is
// installed and holds files.
package com.meituan.android.mrn.engine;

import java.io.File;

public class BundleValidator {
    public static boolean isValid(MRNBundle bundle) {
        if (bundle == null || bundle.path == null) {
            return false;
        }
        String[] files = new File(bundle.path).list();
        return files != null && files.length > 0;
    }
}
