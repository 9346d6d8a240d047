// Stand-in for the MAPI library's request (the form-body version of MApiRequest).
package com.dianping.dataservice.mapi;

public interface MapiRequest {
    String url();
}
