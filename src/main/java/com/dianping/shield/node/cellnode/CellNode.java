package com.dianping.shield.node.cellnode;

/**
 * One node of a section's cells, as a NodeHolder lists them.
 */
public class CellNode {
}
