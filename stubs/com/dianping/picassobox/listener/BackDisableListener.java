// Stand-in for the Picasso box's back switch: a page can keep its screen from going back.
package com.dianping.picassobox.listener;

public interface BackDisableListener {
    void updateBackDisabled(boolean backDisabled);
}
