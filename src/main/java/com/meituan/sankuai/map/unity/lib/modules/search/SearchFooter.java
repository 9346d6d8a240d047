package com.meituan.sankuai.map.unity.lib.modules.search;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.R;

/**
 * The foot of the search history: clears the history when tapped.
 */
public class SearchFooter extends TextView {
    public SearchFooter(Context context) {
        super(context);
        setId(R.id.search_history_clear);
        setGravity(Gravity.CENTER);
        setPadding(0, 36, 0, 36);
        setText(R.string.dialog_history_clear);
    }
}
