/*
 * Collects InputOption entries, each stamped with the time it was added, under an id and type
 * borrowed from a base model. Callers append options with addInputOption, test the batch by count
 * with hasEnoughOptions or by the age of the newest entry with isStale, then read the options back
 * with getInputOptions. id and type are delegated to the base model.
 */
package com.dianping.picassoclient.model

import com.dianping.picassoclient.utils.ParamLogUtils

class AggregationOption : PicassoModel2 {

    /**
     * Kept in insertion order, so last() is the most recently added option and carries the newest
     * cacheTime.
     */
    private var optionList: ArrayList<TimedOption> = ArrayList()
    private var baseModel: PicassoModel2

    constructor(baseModel: PicassoModel2) {
        this.baseModel = baseModel;
    }

    /**
     * The type-only constructor draws a fresh id from the shared counter in PicassoModel2.create.
     */
    constructor(type: String) : this(PicassoModel2.create(type= type)) {
    }

    // true once the last added option has waited at least threshold milliseconds
    fun isStale(threshold: Int): Boolean {
        // An empty batch is never stale, and this check also keeps last() from throwing
        // NoSuchElementException on an empty list.
        if (this.isEmpty())
            return false;
        // With threshold 500, an entry added 300 ms ago gives 300 < 500, so false; one added 600
        // ms ago gives true.
        return if ((System.currentTimeMillis() - optionList.last().cacheTime) < threshold) {
            false;
        } else {
            true;
        }
    }

    fun getInputOptions(): List<InputOption> {
        val list = ArrayList<InputOption>(optionList.size)
        for (timedOption in optionList) {
            list.add(timedOption.inputOption)
        }
        return list;
    }

    override fun toString(): String {
        return "PicassoClientAggregationOption{" +
                ParamLogUtils.helper.formatKeyValue("id", id) +
                ParamLogUtils.helper.formatKeyValue("type", type) +
                "optionList=[" + optionList.joinToString(",", transform = OptionFormatter) + "]}"
    }


    /**
     * Renders each entry as its option's id and type joined by a dash, for example "3-list".
     */
    object OptionFormatter : (TimedOption)-> String{
        override fun invoke(timedOption: TimedOption): String {
            return timedOption.inputOption.id.toString() + "-" + timedOption.inputOption.type
        }

    }


    fun addInputOption(inputOption: InputOption) {
        optionList.add(TimedOption(inputOption))
    }

    fun isEmpty(): Boolean {
        return optionList.isEmpty();
    }

    /**
     * A threshold of 0 or less counts as enough even when the batch is empty.
     */
    fun hasEnoughOptions(threshold: Int): Boolean {
        return optionList.size >= threshold;
    }

    override val id: Int
        get() = baseModel.id
    override val type: String
        get() = baseModel.type
}
