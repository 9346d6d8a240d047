// Stand-in for the network library's name-value pair (a request header) under its shrunk name.
package com.dianping.apache.http;

public interface a {
    String getName();

    String getValue();
}
