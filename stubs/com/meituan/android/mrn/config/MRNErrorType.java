// Stand-in for the React Native container's error kinds; here a bundle can only fail to load as
// none is installed.
package com.meituan.android.mrn.config;

public enum MRNErrorType {
    BUNDLE_NOT_INSTALLED
}
