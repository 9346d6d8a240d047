// Stand-in for the favorites SDK: what a favorites page tells its host screen.
package com.sankuai.android.favorite.rx.listener;

import android.support.v4.app.Fragment;

public interface FavoriteListener {
    void onItemCountChanged(Fragment fragment, int count);

    void onEditModeChanged(Fragment fragment, boolean inEditMode);
}
