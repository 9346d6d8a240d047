/*
 * Tests whether a JSON element has the same "filterId" value as a given filter object, and can be
 * passed wherever a plain predicate function is expected.
 */
package com.meituan.sankuai.map.unity.lib.views.mapsearchheaderfilter

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FilterIdMatcher(private val filter: JsonObject) : (JsonElement) -> Boolean {
    override fun invoke(element: JsonElement): Boolean {
        return matchesFilterId(element)
    }

    fun matchesFilterId(element: JsonElement): Boolean {
        // asJsonObject throws if the element is not a JSON object.
        val filterId = element.asJsonObject["filterId"]
        // Compares JSON values rather than references, and returns true when both lack "filterId",
        // since null equals null.
        return filterId == filter["filterId"]
    }
}
