// Stand-in for the sign-in SDK's request parameter: a value read when the request is sent.
package com.meituan.passport.clickaction;

public interface Param<T> {
    T getParam();
}
