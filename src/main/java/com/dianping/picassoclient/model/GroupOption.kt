/*
 * A deprecated InputOption variant that names a group through optionAlias and gets its script ids
 * later, through loadGroupJSList. It overrides isAllEmpty and isSingleOptionEmpty to return false.
 * isGroupRequired therefore reduces to hasOptionAlias, which is true only when the group name was
 * non-blank.
 */
package com.dianping.picassoclient.model

import com.dianping.picassoclient.utils.ParamLogUtils

@Deprecated(message = "no longer support group js")
class GroupOption : InputOption {
    override fun isAllEmpty(): Boolean {
        return false
    }

    override fun loadGroupJSList(groupJSList: Array<String>?) {
        // Fills the list only when the alias is non-blank and the given array has entries. A null
        // or empty array leaves optionList as it was.
        if (isGroupRequired() && groupJSList !== null && groupJSList.isNotEmpty()) {
            // Every detail takes the group's minVersionTime, and divaMinVersion stays null.
            optionList = Array(groupJSList.size) { i ->
                InputOptionDetail(groupJSList[i]).apply {
                    this.minVersionTime = this@GroupOption.minVersionTime
                }
            }.asList()
        }
    }

    /**
     * Set only by the parameter constructor, and only when the group name is non-blank.
     */
    private var minVersionTime: Long? = null;


    constructor(type: String) : super(type) {

    }


    constructor(type: String, parameter: PicassoRequestParameter?) : this(type) {
        // Replaces the inherited "UNKNOWN" with an empty alias, so hasOptionAlias stays false
        // unless a non-blank group name follows.
        optionAlias = ""
        if (parameter == null)
            return
        if (!parameter.groupName.isNullOrBlank()) {
            optionAlias = parameter.groupName;
            minVersionTime = parameter.minVersionTime;
            tag = parameter.tag;
        }
    }

    override fun isSingleOptionEmpty(): Boolean {
        return false;
    }

    override fun hasOptionAlias(): Boolean {
        return optionAlias.isNotBlank()
    }

    override fun toString(): String {
        return "PicassoClientGroupOption{" +
                ParamLogUtils.helper.formatKeyValue("groupName", optionAlias) +
                "}";
    }




}
