// Stand-in for the data service library's HTTP service: runs a request and
// waits for its response.
package com.dianping.dataservice.http;

import com.dianping.dataservice.Response;

public interface HttpService {
    Response execSync(HttpRequest request);
}
