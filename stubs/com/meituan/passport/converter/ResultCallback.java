// Stand-in for the sign-in SDK's save callback: told the saved value.
package com.meituan.passport.converter;

public interface ResultCallback {
    void onSaveSuccess(Object data);
}
