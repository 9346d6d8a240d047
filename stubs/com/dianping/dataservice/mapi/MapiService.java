// Stand-in for the MAPI library's request service (the form-body version of MApiService).
package com.dianping.dataservice.mapi;

import com.dianping.dataservice.RequestHandler;

public interface MapiService {
    void exec(MapiRequest request, RequestHandler<MapiRequest, MapiResponse> handler);
}
