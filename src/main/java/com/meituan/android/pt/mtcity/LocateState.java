/*
 * Integer codes 0 to 3: not located, locating, succeeded, failed.
 */
package com.meituan.android.pt.mtcity;

public @interface LocateState {
    public static final int LOCATE_FAILED = 3;
    public static final int LOCATE_SUCCEED = 2;
    public static final int LOCATING = 1;
    public static final int NOT_LOCATED = 0;
}
