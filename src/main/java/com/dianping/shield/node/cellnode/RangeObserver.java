/*
 * Callback for a Range2's position changes (insert, replace, remove, change), each passing the
 * sender and an item count.
 */
package com.dianping.shield.node.cellnode;

/**
 * Told of changes to a Range2's positions.
 */
public interface RangeObserver {
    void onRangeInserted(Range2 sender, int startPosition, int itemCount);

    void onRangeReplaced(Range2 sender, int fromPosition, int toPosition, int itemCount);

    void onRangeRemoved(Range2 sender, int startPosition, int itemCount);

    void onRangeChanged(Range2 sender, int startPosition, int itemCount);
}
