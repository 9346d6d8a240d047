package com.meituan.passport.pojo;

/**
 * The account server's plain answer to a change: whether it was done.
 */
public class Result {
    public boolean success;
}
