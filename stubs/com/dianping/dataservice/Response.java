// Stand-in for the data service library's response: the error of a failed
// request, or null.
package com.dianping.dataservice;

public interface Response {
    Object error();
}
