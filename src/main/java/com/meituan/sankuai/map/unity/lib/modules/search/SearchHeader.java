package com.meituan.sankuai.map.unity.lib.modules.search;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.sankuai.map.unity.lib.R;

/**
 * The head of the search screen's list: my location, pick on the map, and the history title.
 */
public class SearchHeader extends LinearLayout {
    public SearchHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.unity_search_header, this);
    }
}
