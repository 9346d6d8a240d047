// Stand-in for the favorites SDK: a page that handles back itself below its top level.
package com.sankuai.android.favorite;

public interface BackPressHandler {
    boolean isTopLevel();

    void navigateBack();
}
