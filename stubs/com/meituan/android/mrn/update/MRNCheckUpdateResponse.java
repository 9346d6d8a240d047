// Stand-in for the React Native container's bundle update answer: code 0 and the bundles the app
// is to have.
package com.meituan.android.mrn.update;

import java.util.List;

public class MRNCheckUpdateResponse {
    public int code;
    public Body body;

    public static class Body {
        public List<Bundle> bundles;
    }
}
