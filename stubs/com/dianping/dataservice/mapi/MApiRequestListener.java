// Stand-in for the MAPI network library's request listener: onFailed on failure,
// onFinished with the decoded model.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public interface MApiRequestListener<T> {
    void onFailed(DefaultMApiRequest<T> request, SimpleMsg error);

    void onFinished(DefaultMApiRequest<T> request, T result);
}
