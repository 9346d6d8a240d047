package com.meituan.android.common.locate;

/**
 * Options of a location request.
 */
public class LocateOptions {

    /** normal: one fix a request. */
    public enum Strategy {
        normal
    }
}
