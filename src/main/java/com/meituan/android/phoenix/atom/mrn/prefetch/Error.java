/*
 * Holds an error's code and message as public strings, both set by the constructor.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.Keep;

/**
 * 功能描述:错误信息 <br>
 *
 */
@Keep
public class Error {
    public String code;
    public String message;

    public Error(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
