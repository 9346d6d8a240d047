// Stand-in for the data service library's response under its shrunk name: the error of a failed
// request, or null.
package com.dianping.dataservice;

public interface g {
    Object error();
}
