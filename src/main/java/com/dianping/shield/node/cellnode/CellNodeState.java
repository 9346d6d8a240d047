package com.dianping.shield.node.cellnode;

/**
 * Where a tracked node stands; a tracker starts detached.
 */
public enum CellNodeState {
    DETACHED
}
