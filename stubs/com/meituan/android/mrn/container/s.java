// Stand-in for the React Native container's page fragment under another version's shrunk names:
// P9() is the page's link (the base fragment's getPageUri).
package com.meituan.android.mrn.container;

import android.net.Uri;

public class s extends MrnBaseFragment {
    public Uri P9() {
        return null;
    }

    @Override
    public Uri getPageUri() {
        return P9();
    }
}
