// Stand-in for the sign-in SDK's error handler: true when it has dealt with the error.
package com.meituan.passport.converter;

import com.meituan.passport.exception.ApiException;

public interface ErrorHandler {
    boolean handleError(ApiException e, boolean fetchFault);
}
