// Stand-in for the IM SDK's callback under the name the chat's other integration calls it: a value,
// or a code and message.
package com.sankuai.xm.im;

public interface ContentChangeListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
