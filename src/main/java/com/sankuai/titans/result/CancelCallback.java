/*
 * Callbacks a picture flow uses to report cancellation or an error message.
 */
package com.sankuai.titans.result;

public interface CancelCallback {
    void onCancel();

    void onError(String error);
}
