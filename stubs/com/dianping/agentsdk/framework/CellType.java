// Stand-in for the Shield page framework's cell kinds, as far as its callers name them.
package com.dianping.agentsdk.framework;

public enum CellType {
    UNKNOWN
}
