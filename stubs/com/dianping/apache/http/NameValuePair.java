// Stand-in for the network library's name-value pair (a request header).
package com.dianping.apache.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
