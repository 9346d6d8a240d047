// Stand-in for the sign-in SDK's success handler.
package com.meituan.passport.converter;

public interface SuccessHandler {
    void onSuccess(Object data);
}
