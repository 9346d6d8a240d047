// Stand-in for the MAPI network library's cache type.
package com.dianping.dataservice.mapi;

public enum CacheType {
    NORMAL,
    DISABLED
}
