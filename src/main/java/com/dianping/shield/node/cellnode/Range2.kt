/*
 * Describes a block of positions by start index and count, with observer registration.
 */
package com.dianping.shield.node.cellnode

interface Range2 {

    val startIndex: Int
    val count: Int

    fun addObserver(observer: RangeObserver)

    fun removeObserver(observer: RangeObserver)

}
