// Stand-in for the Picasso box's slide-back switch: a screen that a page can let or keep from
// closing by a swipe.
package com.dianping.picassobox.listener;

public interface SlideBackController {
    void setSlideBackEnabled(boolean enabled);
}
