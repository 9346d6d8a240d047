// Stand-in for the data service library's HTTP service under its shrunk name: runs a request and
// waits for its response.
package com.dianping.dataservice.http;

import com.dianping.dataservice.Response;

public interface d {
    Response execSync(HttpRequest request);
}
