// Stand-in for the MAPI network library's request listener under its shrunk name: b on failure,
// d with the decoded model.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public interface l<T> {
    void b(DefaultMApiRequest<T> request, SimpleMsg error);

    void d(DefaultMApiRequest<T> request, T result);
}
