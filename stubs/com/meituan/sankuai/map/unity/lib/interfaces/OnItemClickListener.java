// Stand-in for the map module's list item click listener: the item's view and its position.
package com.meituan.sankuai.map.unity.lib.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
