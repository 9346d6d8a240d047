// Stand-in for the map module's listener of a click on a view of a list row, with the row's position.
package com.meituan.sankuai.map.unity.lib.interfaces;

import android.view.View;

public interface ContentChangeListener {
    void onChildClick(View view, int position);
}
