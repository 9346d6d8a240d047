/*
 * Gives Gson the generic list type it needs to parse the stored search history.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.google.gson.reflect.TypeToken
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel

class POISearchResultListType : TypeToken<List<POISearchResultModel>>()
