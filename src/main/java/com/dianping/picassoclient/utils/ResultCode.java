package com.dianping.picassoclient.utils;

/**
 * How a Picasso bundle load is reported: right, or an error by its priority (P0 the gravest).
 */
public enum ResultCode {
    RIGHT,
    P0_ERROR,
    P1_ERROR,
    P4_ERROR
}
