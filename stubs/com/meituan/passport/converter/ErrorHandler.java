// Stand-in for the sign-in SDK's error handler: true when it has dealt with the error (the SDK's
// versions name it three ways, each handing on to the next).
package com.meituan.passport.converter;

import com.meituan.passport.exception.ApiException;

public interface ErrorHandler {
    default boolean handleError(ApiException e, boolean fetchFault) {
        return handleBindError(e, fetchFault);
    }

    default boolean handleBindError(ApiException e, boolean fetchFault) {
        return handleApiError(e, fetchFault);
    }

    default boolean handleApiError(ApiException e, boolean fetchFault) {
        return false;
    }
}
