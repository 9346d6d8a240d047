// Stand-in for the React Native container's engine instance states that callers test: DIRTY (a
// bundle has been loaded into it) and USED (a page has run on it).
package com.meituan.android.mrn.engine;

public enum MRNInstanceState {
    DIRTY,
    USED
}
