// Stand-in for the Picasso box's visibility listener: told when the box is shown or hidden.
package com.dianping.picassobox.listener;

public interface BoxVisibilityListener {
    void onBoxVisibilityChanged(boolean visible);
}
