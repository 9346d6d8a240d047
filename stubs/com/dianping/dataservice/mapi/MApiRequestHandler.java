// Stand-in for the MAPI network library's request listener under its real name: the other
// listener's calls (onFailed on failure, onFinished with the decoded model) hand on to it.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public interface MApiRequestHandler<T> extends MApiRequestListener<T> {
    void onRequestFinish(MApiRequest<T> request, T result);

    void onRequestFailed(MApiRequest<T> request, SimpleMsg error);

    @Override
    default void onFailed(DefaultMApiRequest<T> request, SimpleMsg error) {
        onRequestFailed(request, error);
    }

    @Override
    default void onFinished(DefaultMApiRequest<T> request, T result) {
        onRequestFinish(request, result);
    }
}
