/*
 * Pairs an InputOption with a millisecond timestamp that defaults to construction time, which
 * AggregationOption.isStale compares against the current time.
 */
package com.dianping.picassoclient.model

class TimedOption {


    val cacheTime: Long
    val inputOption: InputOption

    constructor(cacheTime: Long, inputOption: InputOption) {
        this.cacheTime = cacheTime
        this.inputOption = inputOption
    }

    constructor(inputOption: InputOption) : this(System.currentTimeMillis(), inputOption)

}
