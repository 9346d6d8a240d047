// Stand-in for the React Native container's JavaScript bridge of a page under its shrunk name;
// d_3 is the kind of bridge the page fetched (none here: -1).
package com.meituan.android.mrn.engine;

public class j {
    public int d_3 = -1;
}
