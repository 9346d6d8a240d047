// Stand-in for the React Native container's JavaScript bridge of a page;
// fetchBridgeType is the kind of bridge the page fetched (none here: -1).
package com.meituan.android.mrn.engine;

public class MRNBridge {
    public int fetchBridgeType = -1;
}
