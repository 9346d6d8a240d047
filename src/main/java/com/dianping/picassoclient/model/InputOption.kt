/*
 * Describes a script request as an alias, a tag and a list of InputOptionDetail entries, each
 * naming a script id with version limits, while id and type come from the delegated PicassoModel2.
 * The parameter constructor builds the list from a single jsName or else from jsList.
 * isGroupRequired combines three open checks: hasOptionAlias, isSingleOptionEmpty and isAllEmpty.
 * GroupOption overrides these checks and loadGroupJSList, which does nothing here.
 */
package com.dianping.picassoclient.model

import com.dianping.picassoclient.utils.ParamLogUtils

/**
 * id and type are forwarded to baseModel through Kotlin class delegation.
 */
open class InputOption(
        baseModel: PicassoModel2
) : PicassoModel2 by baseModel {

    var optionAlias: String = "UNKNOWN"
    var tag: String = "";
    var optionList: List<InputOptionDetail> = emptyList()


    /**
     * Each instance made this way gets the next id from the shared counter.
     */
    constructor(type: String) : this(PicassoModel2.create(type = type))


    constructor(type: String, parameter: PicassoRequestParameter?) : this(type) {
        if (parameter == null)
            // A null parameter keeps the defaults: alias "UNKNOWN", empty tag and empty list.
            return
        // a parameter with a group name leaves every field at its default
        if (!parameter.groupName.isNullOrBlank()) {
            return
        } else if (!parameter.jsName.isNullOrBlank()) {
            optionList = arrayListOf<InputOptionDetail>().apply {
                this.add(InputOptionDetail(parameter.jsName).apply {
                    this.minVersionTime = parameter.minVersionTime
                    this.divaMinVersion = parameter.divaMinVersion
                });
            }
        } else if (parameter.jsList!==null && parameter.jsList.isNotEmpty()) {
            optionList = arrayListOf<InputOptionDetail>().apply {
                parameter.jsList.forEach {
                    this.add(InputOptionDetail(it).apply {
                        this.minVersionTime = parameter.minVersionTime
                        this.divaMinVersion = parameter.divaMinVersion
                    })
                }

            }
        }
        // Reached whenever the group name is blank, even when jsName and jsList are both empty, in
        // which case optionList stays empty.
        optionAlias = parameter.type ?: "UNKNOWN";
        tag = parameter.tag ?: "";
    }


    // true only when there is at least one option and every option is valid
    open fun isAllEmpty(): Boolean {
        var isAllEmpty = true;
        // An empty list returns false, not true.
        if (optionList.size < 1)
            return false;
        for (option in optionList) {
            isAllEmpty = isAllEmpty && option.isValid()
        }
        return isAllEmpty;
    }

    open fun isSingleOptionEmpty(): Boolean {
        // ["a"] gives true, [""] gives false, and any list with zero or two or more entries gives
        // false.
        return if (optionList.size == 1) optionList.last().isValid() else false;
    }

    override fun toString(): String {
        return "PicassoClientInputOption{" +
                ParamLogUtils.helper.formatKeyValue("optionAlias", optionAlias) +
                ParamLogUtils.helper.formatKeyValue("tag", tag) +
                ParamLogUtils.helper.formatList("optionList", optionList) +
                "}";
    }

    open fun hasOptionAlias(): Boolean {
        return false
    }

    open fun loadGroupJSList(groupJSList: Array<String>?) {
        return
    }

    fun isGroupRequired(): Boolean {
        // The || chain stops at the first true check, in this order.
        return hasOptionAlias() || isSingleOptionEmpty() || isAllEmpty()
    }

    companion object
}
