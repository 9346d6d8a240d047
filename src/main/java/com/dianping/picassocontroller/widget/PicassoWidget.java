package com.dianping.picassocontroller.widget;

/**
 * A widget that a Picasso page lays over its view (the overlay stays in front of masks).
 */
public interface PicassoWidget {
}
