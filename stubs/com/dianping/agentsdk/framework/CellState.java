// Stand-in for the Shield page framework's cell states, as far as its callers name them.
package com.dianping.agentsdk.framework;

public enum CellState {
    UNKNOWN
}
