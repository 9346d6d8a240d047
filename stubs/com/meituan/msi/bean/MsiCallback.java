// Stand-in for the MSI bridge's callback of an API call: its result or its error.
package com.meituan.msi.bean;

import com.meituan.msi.api.MsiError;

public interface MsiCallback {
    void onSuccess(Object result);

    void onError(String message, MsiError error);

    default void error(String message, MsiError error) {
        onError(message, error);
    }
}
