// Stand-in for the Picasso box's back-press switch: a screen that a page can keep from going back.
package com.dianping.picassobox.listener;

public interface BackPressInterceptor {
    void setInterceptBackPress(boolean intercept);
}
