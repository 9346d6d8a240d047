package com.dianping.picassocontroller.statis;

/**
 * The page statistics a Picasso screen hands its pages (a box screen may give none).
 */
public interface PicassoStatis {
}
