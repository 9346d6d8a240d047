// Stand-in for the data service library's request listener: the request finished with its
// response, or failed with it.
package com.dianping.dataservice;

public interface RequestHandler<Q, R> {
    void onRequestFinish(Q request, R response);

    void onRequestFailed(Q request, R response);
}
