// Stand-in for the MAPI network library's cache type under its shrunk name.
package com.dianping.dataservice.mapi;

public enum c {
    NORMAL, DISABLED
}
