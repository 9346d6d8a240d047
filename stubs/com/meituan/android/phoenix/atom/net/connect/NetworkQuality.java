// The app's network quality grades (their package holds no file of the first commit, so they stand
// with the stand-ins).
package com.meituan.android.phoenix.atom.net.connect;

public enum NetworkQuality {
    UNKNOWN, OFFLINE, POOR, MODERATE, GOOD, EXCELLENT
}
