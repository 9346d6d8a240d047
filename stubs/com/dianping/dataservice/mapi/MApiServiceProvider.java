// Stand-in for the MAPI library's host hooks: tokens and the headers sent with every request.
package com.dianping.dataservice.mapi;

import java.util.List;

public interface MApiServiceProvider {
    String newToken();

    String token();

    List<com.dianping.apache.http.NameValuePair> defaultHeaders();
}
