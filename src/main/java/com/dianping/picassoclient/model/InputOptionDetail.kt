/*
 * Holds one script id together with an optional minimum version time and minimum diva version. The
 * id is fixed at construction, while both limits are assigned afterwards by InputOption or
 * GroupOption.
 */
package com.dianping.picassoclient.model

import com.dianping.picassoclient.utils.ParamLogUtils

class InputOptionDetail constructor(picassoId: String) {

    val picassoId: String;
    var minVersionTime: Long? = null;
    var divaMinVersion: String? = null;


    init {
        this.picassoId = picassoId;
    }


    override fun toString(): String {
        return "InputOptionDetail{" +
                ParamLogUtils.helper.formatKeyValue("picassoId", picassoId) +
                ParamLogUtils.helper.formatKeyValue("minVersionTime", minVersionTime) +
                ParamLogUtils.helper.formatKeyValue("divaMinVersion", divaMinVersion) +
                "}";
    }


    /**
     * Valid when the id has a non-whitespace character: "" and "  " are invalid.
     */
    fun isValid(): Boolean = !picassoId.isBlank();
}
