// Stand-in for the sign-in SDK's error handler: true when it has dealt with the error (a bind
// conflict comes under its own name in the SDK's later versions).
package com.meituan.passport.converter;

import com.meituan.passport.exception.ApiException;

public interface ErrorHandler {
    default boolean handleError(ApiException e, boolean fetchFault) {
        return handleBindError(e, fetchFault);
    }

    default boolean handleBindError(ApiException e, boolean fetchFault) {
        return false;
    }
}
