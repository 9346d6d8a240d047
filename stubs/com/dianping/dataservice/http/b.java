// Stand-in for the data service library's HTTP request under its shrunk name: a() is its URL.
package com.dianping.dataservice.http;

import java.io.InputStream;
import java.util.List;

public interface b {
    String a();

    String method();

    InputStream input();

    List<com.dianping.apache.http.NameValuePair> headers();
}
