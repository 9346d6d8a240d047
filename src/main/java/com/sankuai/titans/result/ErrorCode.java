package com.sankuai.titans.result;

/**
 * The code that a ResultCallback receives for a privacy guard's status: the status itself
 * (above 0 granted, -7 denied, -100 bad arguments).
 */
public class ErrorCode {
    public static int fromCode(int code) {
        return code;
    }
}
