/*
 * Flattens an ordered list of child Range2 blocks into one position space, and is itself a Range2,
 * so dispatchers can nest. Each edit to the list fires the callback registered in init. That
 * callback reruns updateOffsets to refresh the cached start of every child from the edited index
 * on, then turns child indices into flattened positions for observers. computeRange attaches
 * ChildRangeObserver to added children and detaches it from removed ones. A child's own inserts,
 * removals and changes are then shifted by that child's offset and reported again. In each
 * handler, reading the offset before or after updateOffsets decides whether the old or the new
 * start is reported.
 */
package com.dianping.shield.node.cellnode

import com.dianping.shield.utils.ObservableArrayList
import com.dianping.shield.utils.ObservableList
import com.dianping.shield.utils.RangeRemovableArrayList

class RangeDispatcher(
        preCallbacks: ArrayList<ObservableList.ListCallback<*>>? = null
): ObservableArrayList<Range2>(),Range2 {

    /**
     * Sum of all children's counts as of the last updateOffsets; also exposed as count.
     */
    var totalRange = 0
        private set

    private val observers = ArrayList<RangeObserver>()
    /**
     * offsets[i] is the flattened start of child i, the sum of the counts before it. For counts
     * [2,3,4] it holds [0,2,5] and totalRange is 9.
     */
    private val offsets = RangeRemovableArrayList<Int>()
    /**
     * One shared observer, attached to each child added through computeRange, so that children's
     * own changes are forwarded up.
     */
    private val forwardingObserver = ChildRangeObserver()

    /**
     * Starts at -1 and is not reassigned within this class.
     */
    override var startIndex = -1
    override val count : Int
        get() = totalRange

    init {
        // Caller-supplied callbacks are registered ahead of the dispatcher's own callback.
        preCallbacks?.forEach {
            addCallback(it)
        }
        addCallback(object : ObservableList.ListCallback<ObservableArrayList<Range2>> {
            override fun onItemRangeRemoved(sender: ObservableArrayList<Range2>, index: Int, count: Int, payload: List<Any>?) {
                // The removed child's old offset is read before updateOffsets overwrites or trims
                // it. With counts [2,3,4] and index 1 removed, sectionIndex is 2 and totalRange
                // drops from 9 to 6, so observers hear of 3 positions removed at 2.
                val sectionIndex = getOffset(index)
                val oldTotal = totalRange
                updateOffsets(index)
                val removedCount = oldTotal - totalRange
                // Detaches the forwarding observer from removed children passed in the payload; no
                // new items are counted.
                computeRange(index, count, payload, true)

                // An index with no cached offset gives -1, and observers are not told.
                if (sectionIndex < 0) {
                    return
                }
                observers.forEach {
                    it.onRangeRemoved(this@RangeDispatcher, sectionIndex, removedCount)
                }
            }

            override fun onItemRangeReplaced(sender: ObservableArrayList<Range2>, fromIndex: Int, toIndex: Int, count: Int, payload: List<Any>?) {
                // An empty, non-null payload makes the offset be read after the refresh; any other
                // payload makes it be read before.
                val sectionIndex = if (payload != null && payload.isEmpty()) {
                    updateOffsets(fromIndex)
                    getOffset(fromIndex)
                } else {
                    val offset = getOffset(fromIndex)
                    updateOffsets(fromIndex)
                    offset
                }
                // newItems sums the counts of the children now in place; oldItems sums those of
                // the Range2 entries in the payload.
                val (newItems, oldItems) = computeRange(fromIndex, toIndex, payload, false)

                if (sectionIndex < 0) {
                    return
                }
                observers.forEach {
                    it.onRangeReplaced(this@RangeDispatcher, sectionIndex, newItems, oldItems)
                }
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<Range2>, index: Int, count: Int, payload: List<Any>?) {
                // Offsets are refreshed first so the inserted child's new start can be read.
                // Inserting a child of count 3 at index 1 into counts [2,4] yields offsets
                // [0,2,5], and observers hear of 3 positions inserted at 2.
                updateOffsets(index)
                val offset = getOffset(index)

                if (offset < 0) {
                    return
                }
                val (newItems, _) = computeRange(index, count, payload, false)
                observers.forEach {
                    it.onRangeInserted(this@RangeDispatcher, offset, newItems)
                }
            }

            override fun onItemRangeChanged(sender: ObservableArrayList<Range2>, index: Int, count: Int) {
                updateOffsets(index)
                val offset = getOffset(index)

                if (offset < 0) {
                    return
                }
                // The changed children are passed to addObserver again, and their counts are
                // summed as the reported size.
                val (newItems, _) = computeRange(index, count, null, false)
                observers.forEach {
                    it.onRangeChanged(this@RangeDispatcher, offset, newItems)
                }
            }

            override fun onItemRangeMoved(sender: ObservableArrayList<Range2>, index: Int, count: Int, extra: Int) {
            }

            override fun onChanged(sender: ObservableArrayList<Range2>) {
            }

        })
    }

    /**
     *
     * @param startIndex where
     * @param itemCount how many
     *
     * @return newItems and oldItems
     */
    private fun computeRange(startIndex: Int, itemCount: Int, oldItems: List<Any>?, isRemoveAction: Boolean): Pair<Int, Int> {
        // Returns the new count first and the old count second, matching the destructuring in the
        // callbacks.
        var oldCount = 0
        oldItems?.forEach {
            if (it is Range2) {
                // For an old Range2 whose startIndex is non-negative and differs from its count,
                // startIndex is added while it is still in this list and count otherwise; every
                // other old Range2 adds its count.
                oldCount += if (it.startIndex >= 0 && it.startIndex != it.count) {
                    if (contains(it)) {
                        it.startIndex
                    } else {
                        it.count
                    }
                } else {
                    it.count
                }
                // Each old Range2 stops forwarding its changes to this dispatcher.
                it.removeObserver(forwardingObserver)
            }
        }

        var newCount = 0
        // Removals skip this step, because the indices no longer hold the removed children.
        if (!isRemoveAction) {
            (startIndex until (startIndex + itemCount)).forEach {
                get(it).apply {
                    newCount += this.count
                    this.addObserver(forwardingObserver)
                }
            }
        }

        return Pair(newCount, oldCount)
    }

    /**
     * Rewrites offsets and totalRange for the children from index to the end; entries before index
     * are assumed already correct.
     */
    private fun updateOffsets(index: Int) {
        var sectionIndex = 0
        when {
            // This branch handles an index past the last child, as after removing at the tail. The
            // stale tail of offsets is dropped, and totalRange becomes the previous child's offset
            // plus its count. With counts [2,3] and index 1 removed, offsets becomes [0] and
            // totalRange 2.
            index > lastIndex -> {
                offsets.removeRange(index, offsets.size)
                if (index > 0) {
                    sectionIndex = offsets[index - 1] + get(index - 1).count
                }
                totalRange = sectionIndex
            }
            else -> {
                // Each offset builds on its predecessor, so index 0 starts from 0.
                if (index > 0) {
                    sectionIndex = offsets[index - 1] + get(index - 1).count
                }

                val size = size
                for (i in index until size) {
                    val valueCols = get(i).count
                    // Overwrites existing entries and appends new ones when the list grew.
                    if (i < offsets.size) {
                        offsets[i] = sectionIndex
                    } else {
                        offsets.add(sectionIndex)
                    }

                    sectionIndex += valueCols
                }
                // Drops the entries left over after the list shrank.
                if (offsets.size > size) {
                    offsets.removeRange(size, offsets.size)
                }
                totalRange = sectionIndex
            }
        }
    }

    /**
     * Shifts a child's positions by that child's offset in this dispatcher and passes them to this
     * dispatcher's observers, naming this dispatcher as the sender.
     */
    private inner class ChildRangeObserver : RangeObserver {
        override fun onRangeInserted(sender: Range2, startPosition: Int, itemCount: Int) {
            // A child's own offset depends only on earlier children, so the refresh that follows
            // leaves it unchanged. For example, a child at offset 5 inserting at 2 is reported at
            // 7.
            val offset = getOffsetOf(sender) + startPosition
            updateOffsets(indexOf(sender))
            if (offset >= 0) {
                observers.forEach {
                    it.onRangeInserted(this@RangeDispatcher, offset, itemCount)
                }
            }
        }

        override fun onRangeReplaced(sender: Range2, fromPosition: Int, toPosition: Int, itemCount: Int) {
            val offset = getOffsetOf(sender) + fromPosition
            updateOffsets(indexOf(sender))
            // A negative sum is not reported.
            if (offset >= 0) {
                observers.forEach {
                    it.onRangeReplaced(this@RangeDispatcher, offset, toPosition, itemCount)
                }
            }

        }

        override fun onRangeRemoved(sender: Range2, startPosition: Int, itemCount: Int) {
            val offset = getOffsetOf(sender) + startPosition

            val index = indexOf(sender)
            // A child left empty is removed from this list instead, so the removal goes through
            // this list's own callbacks rather than being reported here.
            if (sender.count == 0) {
                removeAt(index)
            } else {
                updateOffsets(index)
                if (offset >= 0) {
                    observers.forEach {
                        it.onRangeRemoved(this@RangeDispatcher, offset, itemCount)
                    }
                }
            }
        }

        override fun onRangeChanged(sender: Range2, startPosition: Int, itemCount: Int) {
            val offset = getOffsetOf(sender) + startPosition
            updateOffsets(indexOf(sender))
            if (offset >= 0) {
                observers.forEach {
                    it.onRangeChanged(this@RangeDispatcher, offset, itemCount)
                }
            }
        }

    }

    /**
     * Returns -1 for any index with no cached offset, including the -1 that indexOf returns.
     */
    fun getOffset(index: Int) = offsets.getOrNull(index) ?: -1

    fun getOffsetOf(range: Range2): Int {
        val index = indexOf(range)
        return getOffset(index)
    }

    override fun addObserver(observer: RangeObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: RangeObserver) {
        observers.remove(observer)
    }

    override fun toString(): String {
        return "RangeDispatcher(totalRange=$totalRange)"
    }

}
