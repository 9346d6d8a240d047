// Stand-in for the MAPI network library's request (the MAPI service is not rebuilt).
package com.dianping.dataservice.mapi;

import java.util.List;

public interface MApiRequest<T> {
    com.dianping.archive.DecodingFactory<T> decoder();

    void addHeaders(List<com.dianping.apache.http.NameValuePair> headers);
}
